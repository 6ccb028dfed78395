"""Stand-in for Telegram's DC WebSocket endpoint (wss://IP:443/apiws) and for the Cloudflare
route (/apiws?dc=N), run on this machine; not a real DC. It decodes the obfuscated MTProto
stream each connection opens with (64-byte init, AES-256-CTR, no secret) and echoes every
payload byte back, encrypted with the reverse-direction key.

TLS uses a self-signed certificate made at start for 127.0.0.1, localhost and
*.web.telegram.org, written to --cert (trust it with SSL_CERT_FILE=that file).
Usage: /usr/bin/python3 stubs/dc_server.py --host 127.0.0.1 --port 443 --plain-port 80 --cert /tmp/dc.pem
Prints "ready ..." when listening and one "conn route=direct|cf ..." line per connection.
"""
import argparse, asyncio, datetime, ipaddress, os, ssl, struct, sys
from urllib.parse import urlparse, parse_qs
import websockets
from cryptography import x509
from cryptography.x509.oid import NameOID
from cryptography.hazmat.primitives import hashes, serialization
from cryptography.hazmat.primitives.asymmetric import ec
from cryptography.hazmat.primitives.ciphers import Cipher, algorithms, modes

TAGS = {b'\xef' * 4: 'abridged', b'\xee' * 4: 'intermediate', b'\xdd' * 4: 'padded'}


def make_cert(path):
    key = ec.generate_private_key(ec.SECP256R1())
    name = x509.Name([x509.NameAttribute(NameOID.COMMON_NAME, 'tgws dc stand-in')])
    now = datetime.datetime.utcnow()
    cert = (x509.CertificateBuilder().subject_name(name).issuer_name(name).public_key(key.public_key())
            .serial_number(x509.random_serial_number())
            .not_valid_before(now - datetime.timedelta(days=1)).not_valid_after(now + datetime.timedelta(days=30))
            .add_extension(x509.SubjectAlternativeName([
                x509.IPAddress(ipaddress.ip_address('127.0.0.1')), x509.DNSName('localhost'),
                x509.DNSName('*.web.telegram.org')]), critical=False)
            .add_extension(x509.BasicConstraints(ca=True, path_length=None), critical=True)
            .sign(key, hashes.SHA256()))
    with open(path, 'wb') as f:
        f.write(cert.public_bytes(serialization.Encoding.PEM))
    with open(path + '.key', 'wb') as f:
        f.write(key.private_bytes(serialization.Encoding.PEM, serialization.PrivateFormat.PKCS8,
                                  serialization.NoEncryption()))
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(path, path + '.key')
    return ctx


def ctr(key, iv):
    return Cipher(algorithms.AES(key), modes.CTR(iv)).encryptor()


def say(*a):
    print(*a, flush=True)


async def handler(ws, path, tls):
    url = urlparse(path)
    if url.path != '/apiws':
        say('reject path', path)
        return await ws.close(1008, 'bad path')
    q = parse_qs(url.query)
    route = 'cf' if 'dc' in q else 'direct'
    say('conn route=%s dc=%s tls=%d host=%s subprotocol=%s' % (
        route, q.get('dc', ['-'])[0], tls, ws.request_headers.get('Host'), ws.subprotocol))
    buf, dec, enc = b'', None, None
    try:
        async for msg in ws:
            if dec is None:
                buf += msg if isinstance(msg, bytes) else msg.encode()
                if len(buf) < 64:
                    continue
                init, msg = buf[:64], buf[64:]
                rev = init[8:56][::-1]
                dec, enc = ctr(init[8:40], init[40:56]), ctr(rev[:32], rev[32:48])
                plain = dec.update(init)
                tag = TAGS.get(plain[56:60])
                if not tag:
                    say('bad init tag', plain[56:60].hex())
                    return await ws.close(1002, 'bad init')
                say('init protocol=%s dc=%d' % (tag, struct.unpack('<h', plain[60:62])[0]))
            if msg:
                await ws.send(enc.update(dec.update(msg)))
    except websockets.ConnectionClosed:
        pass
    say('closed route=%s' % route)


async def main():
    ap = argparse.ArgumentParser(description='Telegram DC / Cloudflare route stand-in')
    ap.add_argument('--host', default='127.0.0.1')
    ap.add_argument('--port', type=int, default=443)
    ap.add_argument('--plain-port', type=int, default=0, help='plain ws listener (secure=false route); 0 = none')
    ap.add_argument('--cert', default='dc_stand_in.pem', help='where the self-signed certificate is written')
    a = ap.parse_args()
    ctx = make_cert(os.path.abspath(a.cert))
    opt = dict(subprotocols=['binary'], compression=None, max_size=None)
    await websockets.serve(lambda ws, p: handler(ws, p, 1), a.host, a.port, ssl=ctx, **opt)
    if a.plain_port:
        await websockets.serve(lambda ws, p: handler(ws, p, 0), a.host, a.plain_port, **opt)
    say('ready tls=%s:%d plain=%d cert=%s' % (a.host, a.port, a.plain_port, os.path.abspath(a.cert)))
    await asyncio.Future()


if __name__ == '__main__':
    try:
        asyncio.run(main())
    except KeyboardInterrupt:
        sys.exit(0)
