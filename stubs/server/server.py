"""Stand-in for the app's own server, which can't be had here: a small working replacement.

Answers every URL of tv.Utility.Constant from data.json beside this file: POST /api?get=NAME with
the form parameter token (a wrong one is refused with HTTP 403), the lists filtered by the ids in
the query (get=appinfo_nosplash answers as a server with no splash set); GET /filmon/ID serves a filmon channel's streams and GET /thumb.png the sample image.
Usage: python3 server.py [port]   (port 8089 by default, the one Constant.BASE_URL names)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json")) as f:
    DATA = json.load(f)
IDS = ("catid", "subcatid", "maincatid")
FIELDS = {"individuallinks": ("title", "thumbnail", "source", "url"),
          "otherlinks": ("title", "thumbnail", "source", "url"),
          "channels": ("id", "title", "thumbnail")}


def answer(name, query):
    if name in FIELDS:
        items = [{k: item[k] for k in FIELDS[name]} for item in DATA[name]
                 if all(item[k] == query.get(k, "") for k in IDS)]
        return {"individuallinks" if name == "individuallinks" else "channels": items}
    if name == "maincategories":
        return {"categories": DATA["categories"]}
    if name == "playlists":
        playlists = [p for c in DATA["channels"] if c["id"] == query.get("id") for p in c["playlists"]]
        return {"channelinfo": {"playlists": [{k: p[k] for k in ("playlistid", "title", "thumb")}
                                              for p in playlists]}}
    if name == "playlistvideos":
        videos = [v for c in DATA["channels"] for p in c["playlists"]
                  if p["playlistid"] == query.get("playlistid") for v in p["videos"]]
        return {"playlistvideos": {"totalresults": len(videos), "resultsperpage": len(videos),
                                   "nextpagetoken": None, "videos": videos}}
    if name in ("appinfo", "appinfo_nosplash"):
        return DATA[name]
    return None


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, kind="application/json"):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass

    def do_POST(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        length = int(self.headers.get("Content-Length") or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode()).items()}
        if form.get("token") != DATA["token"]:
            return self.send(403, b'{"error":"invalid token"}')
        result = answer(query.get("get"), query) if url.path == "/api" else None
        if result is None:
            return self.send(404, b'{"error":"not found"}')
        self.send(200, json.dumps(result).encode())

    def do_GET(self):
        if self.path == "/thumb.png":
            with open(os.path.join(HERE, "thumb.png"), "rb") as f:
                return self.send(200, f.read(), "image/png")
        streams = DATA["filmon"].get(self.path[len("/filmon/"):]) if self.path.startswith("/filmon/") else None
        if streams is None:
            return self.send(404, b'{"error":"not found"}')
        self.send(200, json.dumps(streams).encode())


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
