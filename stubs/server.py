#!/usr/bin/env python3
# Stand-in for the game server, which can't be had here: the protocol of the design on TCP 42000,
# any UDP datagram on 42000 answered. Start: python3 stubs/server.py; stop: Ctrl-C.
import asyncio, itertools, json

MAP = "######### #...*...# #.#*#*#.# #*.....*# #.#*#*#.# #...*...# #########".split()
STARTS = ["1,1", "7,1", "1,5", "7,5"]
MOVES = {"up": (0, -1), "down": (0, 1), "left": (-1, 0), "right": (1, 0)}
games, ids = {}, itertools.count(1)


class Game:
    def __init__(self):
        self.map, self.players, self.bombs = list(MAP), {}, set()


class Client:
    def __init__(self, w):
        self.w, self.id, self.g, self.major = w, "j%d" % next(ids), None, False


def send(to, name, body):
    for c in to:
        c.w.write(("%s %s\n" % (name, json.dumps(body))).encode())


def leave(me):
    if me.g:
        del me.g.players[me]
        send(me.g.players, "game/quit", {"player": me.id})


def on(me, name, b, g):
    if name == "game/list":
        send([me], name, {"games": list(games)})
    elif name in ("game/create", "game/join"):
        n, create = b.get("name"), name == "game/create"
        if not n or (n in games) == create:
            return send([me], name, {"error": ["Partie inconnue", "Nom vide ou déjà pris"][create]})
        leave(me)
        g = me.g = games.setdefault(n, Game())
        pos = next((p for p in STARTS if p not in g.players.values()), STARTS[0])
        send(g.players, "game/newplayer", {"player": me.id, "pos": pos})
        g.players[me], me.life = pos, 100
        players = {c.id: p for c, p in g.players.items()}
        send([me], name, {"player": me.id, "map": g.map, "players": players, "life": 100})
    elif g and name == "player/move" and b.get("move") in MOVES:
        x, y = map(int, g.players[me].split(","))
        x, y = x + MOVES[b["move"]][0], y + MOVES[b["move"]][1]
        pos = "%d,%d" % (x, y)
        if g.map[y][x] == "." and pos not in g.bombs:
            g.players[me] = pos
            send(g.players, "player/position/update", {"player": me.id, "pos": pos})
    elif g and name == "attack/bomb":
        g.bombs.add(g.players[me])
        send(g.players, "attack/newbomb", {"pos": g.players[me]})
        asyncio.get_running_loop().call_later(2, explode, g, g.players[me])


def explode(g, pos):
    g.bombs.discard(pos)
    x, y = map(int, pos.split(","))
    burnt = []
    for x, y in [(x, y), (x, y - 1), (x, y + 1), (x - 1, y), (x + 1, y)]:
        burnt.append("%d,%d" % (x, y))
        g.map[y] = g.map[y][:x] + g.map[y][x].replace("*", ".") + g.map[y][x + 1:]
    send(g.players, "attack/explose", {"pos": pos, "map": g.map})
    for c, p in g.players.items():
        if p in burnt and not c.major:
            c.life, c.major = c.life - 25, True
            send([c], "attack/affect", {"life": c.life})
            asyncio.get_running_loop().call_later(2, major_end, c)


def major_end(c):
    c.major = False
    send([c], "player/major/end", {})


async def serve(r, w):
    me = Client(w)
    try:
        async for line in r:
            name, _, b = line.decode().partition(" ")
            on(me, name, json.loads(b or "{}"), me.g)
    finally:
        leave(me)


class Discovery(asyncio.DatagramProtocol):
    def connection_made(self, t):
        self.t = t

    def datagram_received(self, data, addr):
        self.t.sendto(b"server/found {}", addr)


async def main():
    await asyncio.get_running_loop().create_datagram_endpoint(Discovery, ("0.0.0.0", 42000))
    await (await asyncio.start_server(serve, port=42000)).serve_forever()


asyncio.run(main())
