"""tgws engine: a local MTProto proxy (obfuscated transport, optionally inside Fake TLS) whose
client connections are carried to Telegram's DCs over WebSocket. Called by ProxyBridge.kt.

Every client connection gets its own upstream WebSocket (binary frames, subprotocol "binary")
carrying a fresh obfuscated stream (random 64-byte init, no secret, same protocol tag and DC
index as the client's). Routes:
- direct: wss://IP:443/apiws, IP from dcs "dc:ip,...". TLS is verified with the system trust
  against kws{N}.web.telegram.org (media DCs, negative index: kws{N}-1.web.telegram.org), which
  is also the Host header. poolSize such sockets per DC are kept open ahead (not for media).
- Cloudflare: wss://DOMAIN/apiws?dc=D (secure) or ws://DOMAIN:80/apiws?dc=D, DOMAIN =
  workerDomain or else cfDomain, D the signed DC index (negative = media). Used when poolSize
  is 0, or with cfproxy when the direct route fails. With h2 and secure, media DCs share one
  HTTP/2 connection (RFC 8441 extended CONNECT); a server refusing that gets plain WS.
"""
import asyncio, collections, hashlib, hmac, os, socket, ssl, struct, threading, time
import websockets
from websockets.connection import Connection, Side
from websockets.frames import OP_BINARY, OP_CONT, OP_TEXT, OP_CLOSE
from cryptography.hazmat.primitives.ciphers import Cipher, algorithms, modes

DEFAULT_DCS = '2:149.154.167.220,4:149.154.167.220'
TAGS = (b'\xef' * 4, b'\xee' * 4, b'\xdd' * 4)
BAD_HEADS = {b'HEAD', b'POST', b'GET ', b'OPTI', b'PVrG', b'\x16\x03\x01\x02', b'\xdd' * 4, b'\xee' * 4}
WSOPT = dict(subprotocols=['binary'], compression=None, max_size=None, open_timeout=5, close_timeout=2)
_LOG = collections.deque(maxlen=2000)
_lock = threading.RLock()
_st = {'eng': None, 'link': '', 'error': '', 'beat': 0.0, 'dcs': DEFAULT_DCS}


def note(msg):
    _LOG.append(time.strftime('%Y-%m-%d %H:%M:%S ') + str(msg))


def logs(n=250):
    n = int(n)
    return '\n'.join(list(_LOG)[-n:]) if n > 0 else ''


def parse_dcs(text):
    out = {}
    for part in str(text or '').split(','):
        dc, _, host = part.strip().partition(':')
        if dc.strip().lstrip('-').isdigit() and host.strip():
            out[abs(int(dc))] = host.strip()
    return out


def dc_name(dc):
    return 'kws%d%s.web.telegram.org' % (abs(dc), '-1' if dc < 0 else '')


def ctr(key, iv):
    return Cipher(algorithms.AES(key), modes.CTR(iv)).encryptor()


def client_keys(init, secret):
    """Decryptor (client->proxy) and encryptor (proxy->client) of a client's 64-byte init."""
    rev = init[8:56][::-1]
    return (ctr(hashlib.sha256(init[8:40] + secret).digest(), init[40:56]),
            ctr(hashlib.sha256(rev[:32] + secret).digest(), rev[32:48]))


def dc_init(tag, dc):
    """A fresh init toward the DC: (bytes to send, encryptor, decryptor)."""
    while True:
        b = bytearray(os.urandom(64))
        if b[0] != 0xef and bytes(b[:4]) not in BAD_HEADS and b[4:8] != b'\0' * 4:
            break
    b[56:60] = tag
    b[60:62] = struct.pack('<h', dc)
    b = bytes(b)
    rev = b[8:56][::-1]
    enc, dec = ctr(b[8:40], b[40:56]), ctr(rev[:32], rev[32:48])
    return b[:56] + enc.update(b)[56:], enc, dec


async def faketls_handshake(reader, writer, secret):
    hdr = await reader.readexactly(5)
    if hdr[:3] != b'\x16\x03\x01':
        raise ValueError('Fake TLS: not a ClientHello')
    hello = hdr + await reader.readexactly(struct.unpack('>H', hdr[3:])[0])
    if len(hello) < 76 or hello[5] != 1 or hello[43] > 32:
        raise ValueError('Fake TLS: bad ClientHello')
    digest = hello[11:43]
    mac = hmac.new(secret, hello[:11] + b'\0' * 32 + hello[43:], 'sha256').digest()
    if any(a ^ b for a, b in zip(digest[:28], mac[:28])):
        raise ValueError('Fake TLS: digest mismatch (wrong secret?)')
    sid = hello[44:44 + hello[43]]
    ext = b'\x00\x33\x00\x24\x00\x1d\x00\x20' + os.urandom(32) + b'\x00\x2b\x00\x02\x03\x04'
    sh = b'\x03\x03' + b'\0' * 32 + bytes([len(sid)]) + sid + b'\x13\x01\x00' + struct.pack('>H', len(ext)) + ext
    sh = b'\x02' + struct.pack('>I', len(sh))[1:] + sh
    app = os.urandom(1024 + int.from_bytes(os.urandom(2), 'big') % 3072)
    resp = (b'\x16\x03\x03' + struct.pack('>H', len(sh)) + sh + b'\x14\x03\x03\x00\x01\x01'
            + b'\x17\x03\x03' + struct.pack('>H', len(app)) + app)
    rnd = hmac.new(secret, digest + resp, 'sha256').digest()
    writer.write(resp[:11] + rnd + resp[43:])
    await writer.drain()


def tls_wrap(data):
    return b''.join(b'\x17\x03\x03' + struct.pack('>H', len(data[i:i + 16384])) + data[i:i + 16384]
                    for i in range(0, len(data), 16384))


class Inbound:
    """The client's byte stream, unwrapped from TLS application-data records in Fake TLS mode."""
    def __init__(s, reader, tls):
        s.r, s.tls, s.buf = reader, tls, b''

    async def _chunk(s):
        if not s.tls:
            return await s.r.read(65536)
        while True:
            try:
                hdr = await s.r.readexactly(5)
            except asyncio.IncompleteReadError:
                return b''
            data = await s.r.readexactly(struct.unpack('>H', hdr[3:])[0])
            if hdr[0] == 0x17 and data:
                return data
            if hdr[0] not in (0x14, 0x17):
                raise ValueError('Fake TLS: unexpected record type %d' % hdr[0])

    async def read(s):
        if s.buf:
            b, s.buf = s.buf, b''
            return b
        return await s._chunk()

    async def readexactly(s, n):
        while len(s.buf) < n:
            b = await s._chunk()
            if not b:
                raise ConnectionError('client closed during init')
            s.buf += b
        b, s.buf = s.buf[:n], s.buf[n:]
        return b


class H2Refused(Exception):
    pass


class H2Conn:
    """One HTTP/2 connection to the Cloudflare domain carrying WebSockets (RFC 8441)."""
    def __init__(s, dom):
        s.dom, s.streams, s.dead, s.win, s.settings, s.w = dom, {}, False, asyncio.Event(), None, None
        s.ready = asyncio.ensure_future(s.start())
        s.ready.add_done_callback(lambda t: t.cancelled() or t.exception())

    async def start(s):
        try:
            await s._start()
        except BaseException:
            s.close()
            raise

    async def _start(s):
        import h2.config, h2.connection
        host, _, port = s.dom.partition(':')
        ctx = ssl.create_default_context()
        ctx.set_alpn_protocols(['h2'])
        s.r, s.w = await asyncio.wait_for(asyncio.open_connection(host, int(port or 443), ssl=ctx), 5)
        if s.w.get_extra_info('ssl_object').selected_alpn_protocol() != 'h2':
            raise H2Refused('no h2 in ALPN')
        s.c = h2.connection.H2Connection(h2.config.H2Configuration(client_side=True, header_encoding='utf-8'))
        s.c.initiate_connection()
        s.settings = asyncio.get_running_loop().create_future()
        s.flush()
        s.task = asyncio.ensure_future(s.reader())
        await asyncio.wait_for(asyncio.shield(s.settings), 5)
        if not s.c.remote_settings.enable_connect_protocol:
            raise H2Refused('no extended CONNECT')

    def flush(s):
        data = s.c.data_to_send()
        if data:
            s.w.write(data)

    async def reader(s):
        import h2.events as ev
        try:
            while True:
                data = await s.r.read(65536)
                if not data:
                    break
                for e in s.c.receive_data(data):
                    st = s.streams.get(getattr(e, 'stream_id', None))
                    if isinstance(e, ev.RemoteSettingsChanged) and not s.settings.done():
                        s.settings.set_result(True)
                    elif isinstance(e, ev.ResponseReceived) and st and not st.status.done():
                        st.status.set_result(dict(e.headers).get(':status'))
                    elif isinstance(e, ev.DataReceived):
                        s.c.acknowledge_received_data(e.flow_controlled_length, e.stream_id)
                        if st:
                            st.feed(e.data)
                    elif isinstance(e, (ev.StreamEnded, ev.StreamReset)) and st:
                        st.end()
                    elif isinstance(e, ev.WindowUpdated):
                        s.win.set()
                    elif isinstance(e, ev.ConnectionTerminated):
                        raise ConnectionError('h2 connection terminated')
                s.flush()
        except Exception as e:
            note('h2 %s: %r' % (s.dom, e))
        finally:
            s.close()

    def close(s):
        s.dead = True
        s.win.set()
        for st in list(s.streams.values()):
            st.end()
        if s.settings and not s.settings.done():
            s.settings.set_exception(ConnectionError('h2 connection closed'))
            s.settings.exception()
        if s.w:
            s.w.close()

    async def write(s, sid, chunks):
        for data in chunks:
            if not data:
                if not s.dead:
                    s.c.end_stream(sid)
                    s.flush()
                continue
            while data:
                if s.dead:
                    raise ConnectionError('h2 connection closed')
                n = min(len(data), s.c.local_flow_control_window(sid), s.c.max_outbound_frame_size)
                if n <= 0:
                    s.win.clear()
                    await s.win.wait()
                    continue
                s.c.send_data(sid, data[:n])
                data = data[n:]
                s.flush()
        await s.w.drain()

    async def open_ws(s, path):
        sid = s.c.get_next_available_stream_id()
        st = s.streams[sid] = H2WS(s, sid)
        s.c.send_headers(sid, [(':method', 'CONNECT'), (':protocol', 'websocket'), (':scheme', 'https'),
                               (':path', path), (':authority', s.dom), ('sec-websocket-version', '13'),
                               ('sec-websocket-protocol', 'binary')])
        s.flush()
        try:
            status = await asyncio.wait_for(st.status, 5)
            if status != '200':
                raise ConnectionError('h2 websocket refused: %s' % status)
        except BaseException:
            await st.close()
            raise
        return st


class H2WS:
    """A WebSocket on one HTTP/2 stream, with the send/recv/close/open of a websockets client."""
    def __init__(s, h, sid):
        s.h, s.sid, s.open = h, sid, True
        s.ws, s.q = Connection(Side.CLIENT, max_size=None), asyncio.Queue()
        s.status = asyncio.get_running_loop().create_future()

    def feed(s, data):
        s.ws.receive_data(data)
        for f in s.ws.events_received():
            if f.opcode in (OP_BINARY, OP_CONT, OP_TEXT):
                s.q.put_nowait(f.data)
            elif f.opcode == OP_CLOSE:
                s.end()
        out = s.ws.data_to_send()
        if out:
            asyncio.ensure_future(s.h.write(s.sid, out)).add_done_callback(lambda t: t.cancelled() or t.exception())

    def end(s):
        if s.open:
            s.open = False
            s.q.put_nowait(None)
        if not s.status.done():
            s.status.set_exception(ConnectionError('h2 stream closed'))
            s.status.exception()

    async def recv(s):
        m = await s.q.get()
        if m is None:
            s.q.put_nowait(None)
        return m

    async def send(s, data):
        if not s.open:
            raise ConnectionError('h2 stream closed')
        s.ws.send_binary(data)
        await s.h.write(s.sid, s.ws.data_to_send())

    async def close(s):
        s.h.streams.pop(s.sid, None)
        if s.open and not s.h.dead:
            try:
                if s.status.done():
                    s.ws.send_close()
                    await s.h.write(s.sid, s.ws.data_to_send() + [b''])
                else:
                    s.h.c.reset_stream(s.sid)
                    s.h.flush()
            except Exception:
                pass
        s.end()


class Engine:
    def __init__(s, port, secret, dcs, fake, cfdom, h2, cfproxy, secure, pool):
        s.port, s.secret, s.fake, s.h2, s.cfproxy, s.secure = port, secret, fake, h2, cfproxy, secure
        s.cfdom, s.poolsize, s.dcs = cfdom.split('://')[-1].strip().strip('/'), pool, parse_dcs(dcs)
        s.pool = {dc: [] for dc in s.dcs}
        s.tasks, s.writers, s.h2conn, s.h2bad, s.server = set(), set(), None, False, None
        s.ssl = ssl.create_default_context()

    def spawn(s, coro):
        t = asyncio.ensure_future(coro)
        s.tasks.add(t)
        t.add_done_callback(s.tasks.discard)
        return t

    async def open(s):
        s.want = {dc: asyncio.Event() for dc in s.dcs}
        s.server = await asyncio.start_server(s.client, '127.0.0.1', s.port)
        if s.poolsize > 0:
            for dc in s.dcs:
                s.spawn(s.fill(dc))
        s.spawn(s.heartbeat())

    async def heartbeat(s):
        while True:
            _st['beat'] = time.time()
            await asyncio.sleep(5)

    async def shutdown(s):
        s.server.close()
        for t in list(s.tasks):
            t.cancel()
        for w in list(s.writers):
            w.transport.abort()
        for ws in sum(s.pool.values(), []):
            ws.transport.abort()
        if s.h2conn:
            s.h2conn.close()

    async def direct(s, dc):
        name = dc_name(dc)
        return await websockets.connect('wss://%s/apiws' % name, host=s.dcs[abs(dc)], port=443,
                                        ssl=s.ssl, server_hostname=name, **WSOPT)

    async def fill(s, dc):
        delay, p = 1, s.pool[dc]
        while True:
            s.want[dc].clear()
            p[:] = [w for w in p if w.open]
            need = s.poolsize - len(p)
            if need > 0:
                res = await asyncio.gather(*[s.direct(dc) for _ in range(need)], return_exceptions=True)
                p.extend(w for w in res if not isinstance(w, BaseException))
                errs = [e for e in res if isinstance(e, BaseException)]
                if errs:
                    note('pool dc%d: %d failed: %r' % (dc, len(errs), errs[0]))
                delay = min(delay * 2, 30) if errs else 1
            try:
                await asyncio.wait_for(s.want[dc].wait(), delay if delay > 1 else 5)
            except asyncio.TimeoutError:
                pass

    async def cf(s, dc):
        path = '/apiws?dc=%d' % dc
        if dc < 0 and s.h2 and s.secure and not s.h2bad:
            try:
                if not s.h2conn or s.h2conn.dead:
                    s.h2conn = H2Conn(s.cfdom)
                h = s.h2conn
                await asyncio.shield(h.ready)
                return await h.open_ws(path), 'cf-h2'
            except H2Refused as e:
                if not s.h2bad:
                    note('h2 refused by %s (%s), using plain WS' % (s.cfdom, e))
                s.h2bad = True
            except Exception as e:
                note('h2 to %s failed: %r, using plain WS' % (s.cfdom, e))
        if s.secure:
            return await websockets.connect('wss://%s%s' % (s.cfdom, path), ssl=s.ssl, **WSOPT), 'cf'
        return await websockets.connect('ws://%s:80%s' % (s.cfdom, path), **WSOPT), 'cf'

    async def upstream(s, dc):
        d = abs(dc)
        if s.poolsize > 0:
            if d in s.dcs:
                while dc > 0 and s.pool[d]:
                    w = s.pool[d].pop(0)
                    s.want[d].set()
                    if w.open:
                        return w, 'pool'
                try:
                    return await s.direct(dc), 'direct'
                except Exception as e:
                    note('dc%d direct route failed: %r' % (dc, e))
            if not s.cfproxy:
                raise ConnectionError('no route to dc%d' % dc)
        if not s.cfdom:
            raise ConnectionError('no Cloudflare domain for dc%d' % dc)
        return await s.cf(dc)

    async def client(s, reader, writer):
        s.tasks.add(asyncio.current_task())
        s.writers.add(writer)
        peer, ch, tls = writer.get_extra_info('peername'), None, bool(s.fake)
        try:
            if tls:
                await asyncio.wait_for(faketls_handshake(reader, writer, s.secret), 30)
            inb = Inbound(reader, tls)
            init = await asyncio.wait_for(inb.readexactly(64), 30)
            cdec, cenc = client_keys(init, s.secret)
            plain = cdec.update(init)
            if plain[56:60] not in TAGS:
                raise ValueError('bad protocol tag (wrong secret?)')
            dc = struct.unpack('<h', plain[60:62])[0]
            ch, route = await s.upstream(dc)
            note('client %s:%s -> dc%d via %s' % (peer[0], peer[1], dc, route))
            head, denc, ddec = dc_init(plain[56:60], dc)
            await ch.send(head)

            async def up():
                while True:
                    b = await inb.read()
                    if not b:
                        return
                    await ch.send(denc.update(cdec.update(b)))

            async def down():
                while True:
                    try:
                        m = await ch.recv()
                    except websockets.ConnectionClosed:
                        return
                    if m is None:
                        return
                    m = cenc.update(ddec.update(m.encode() if isinstance(m, str) else m))
                    writer.write(tls_wrap(m) if tls else m)
                    await writer.drain()

            pumps = [asyncio.ensure_future(up()), asyncio.ensure_future(down())]
            try:
                await asyncio.wait(pumps, return_when=asyncio.FIRST_COMPLETED)
            finally:
                for t in pumps:
                    t.cancel()
                await asyncio.gather(*pumps, return_exceptions=True)
        except asyncio.CancelledError:
            pass
        except Exception as e:
            note('client %s:%s closed: %s' % (peer[0], peer[1], str(e) or type(e).__name__))
        finally:
            s.writers.discard(writer)
            writer.close()
            if ch:
                s.spawn(ch.close())

    def run(s):
        asyncio.set_event_loop(s.loop)
        try:
            s.loop.run_forever()
            rest = asyncio.all_tasks(s.loop)
            for t in rest:
                t.cancel()
            s.loop.run_until_complete(asyncio.gather(*rest, return_exceptions=True))
        finally:
            s.loop.close()


def start(port, secret, dcs, fakeTls, cfDomain, h2, cfproxy, secure, poolSize, workerDomain):
    with _lock:
        stop()
        eng = None
        try:
            port, secret, fake = int(port), str(secret).strip().lower(), str(fakeTls or '').strip()
            if len(secret) != 32:
                raise ValueError('secret must be 32 hex digits')
            key = bytes.fromhex(secret)
            if not 0 < port < 65536:
                raise ValueError('bad port %d' % port)
            _st['dcs'] = dcs = str(dcs or '').strip() or DEFAULT_DCS
            dom = str(workerDomain or '').strip() or str(cfDomain or '').strip()
            eng = Engine(port, key, dcs, fake, dom, bool(h2), bool(cfproxy), bool(secure), max(0, int(poolSize)))
            eng.loop = asyncio.new_event_loop()
            eng.thread = threading.Thread(target=eng.run, name='tgws-loop', daemon=True)
            eng.thread.start()
            asyncio.run_coroutine_threadsafe(eng.open(), eng.loop).result(10)
        except Exception as e:
            _st['error'] = '%s: %s' % (type(e).__name__, e)
            note('start failed: ' + _st['error'])
            if eng and eng.thread.is_alive():
                eng.loop.call_soon_threadsafe(eng.loop.stop)
                eng.thread.join(5)
            raise
        link = 'tg://proxy?server=127.0.0.1&port=%d&secret=%s' % (
            port, 'ee' + secret + fake.encode().hex() if fake else 'dd' + secret)
        _st.update(eng=eng, link=link, error='')
        note('started on 127.0.0.1:%d dcs=%s pool=%d cf=%s' % (port, dcs, eng.poolsize, dom or '-'))
        return link


def stop():
    with _lock:
        eng, _st['eng'] = _st['eng'], None
        if not eng:
            return
        try:
            asyncio.run_coroutine_threadsafe(eng.shutdown(), eng.loop).result(5)
        except Exception as e:
            note('stop: %r' % e)
        try:
            eng.loop.call_soon_threadsafe(eng.loop.stop)
        except RuntimeError:
            pass
        eng.thread.join(5)
        note('stopped')


def status():
    eng = _st['eng']
    running = bool(eng and eng.thread.is_alive() and eng.server and eng.server.is_serving())
    return [running, _st['link'] if running else '', _st['error'], _st['beat']]


def _timed(fn, timeout):
    box = []
    t = threading.Thread(target=lambda: box.append(_try(fn)), daemon=True)
    t.start()
    t.join(timeout)
    if not box:
        raise TimeoutError('timed out')
    if isinstance(box[0], BaseException):
        raise box[0]
    return box[0]


def _try(fn):
    try:
        return fn()
    except BaseException as e:
        return e


def _ping1(dc, host):
    row, t = [host, -1, -1, -1, ''], time.monotonic()
    ms = lambda: int((time.monotonic() - t) * 1000)
    try:
        addr = _timed(lambda: socket.getaddrinfo(host, 443, 0, socket.SOCK_STREAM), 3)[0][4][:2]
        row[1], t = ms(), time.monotonic()
        sock = socket.create_connection(addr, timeout=3)
        row[2], t = ms(), time.monotonic()
        with ssl.create_default_context().wrap_socket(sock, server_hostname=dc_name(dc)):
            row[3] = ms()
    except Exception as e:
        row[4] = 'dc%d: %s' % (dc, str(e) or type(e).__name__)
    return row


def ping():
    dcs = parse_dcs(_st['dcs']) or parse_dcs(DEFAULT_DCS)
    box = {}
    threads = [threading.Thread(target=lambda d=d, h=h: box.__setitem__(d, _ping1(d, h)), daemon=True)
               for d, h in dcs.items()]
    for t in threads:
        t.start()
    for t in threads:
        t.join(10)
    return [box.get(d) or [h, -1, -1, -1, 'dc%d: timed out' % d] for d, h in dcs.items()]
