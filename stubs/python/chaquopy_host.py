"""Host process of the Chaquopy stand-in (stubs/java/com/chaquo/python), not the real runtime.
Usage: python3 chaquopy_host.py MODULE_DIR. Reads JSON lines {"id", "module", "fn"?, "args"}
on stdin and answers {"id", "ok", "value"|"error"} on stdout; each request runs in its own
thread. Without "fn" it only imports the module. stdout of the module goes to stderr."""
import importlib, json, os, sys, threading

sys.path.insert(0, sys.argv[1])
out = os.fdopen(os.dup(1), 'w')
os.dup2(2, 1)
sys.stdout = sys.stderr
lock = threading.Lock()


def handle(req):
    try:
        mod = importlib.import_module(req['module'])
        value = getattr(mod, req['fn'])(*req.get('args', [])) if req.get('fn') else None
        reply = json.dumps({'id': req['id'], 'ok': True, 'value': value}, default=str)
    except BaseException as e:
        reply = json.dumps({'id': req['id'], 'ok': False, 'error': '%s: %s' % (type(e).__name__, e)})
    with lock:
        out.write(reply + '\n')
        out.flush()


for line in sys.stdin:
    if line.strip():
        threading.Thread(target=handle, args=(json.loads(line),), daemon=True).start()
os._exit(0)
