#!/usr/bin/env python3
"""Source step of the build (run before tools/aapt2.py, cwd = project dir): copies src/main/java to target/src-main,
leaving out the first-commit files named in tools/left-out.txt (one path per line, relative to src/main/java, then
'#' and the reason), and adds the app-side stand-ins of stubs/main. Both compilers read target/src-main, so the
list is the one place that keeps a file out."""
import os, shutil

SRC, OUT, LIST = 'src/main/java', 'target/src-main', 'tools/left-out.txt'
left = set()
for line in open(LIST, encoding='utf-8'):
    path = line.split('#', 1)[0].strip()
    if path:
        if not os.path.isfile(os.path.join(SRC, path)):
            raise SystemExit('tools/left-out.txt names a file that does not exist: ' + path)
        left.add(path)
shutil.rmtree(OUT, ignore_errors=True)
n = 0
for root, _, files in os.walk(SRC):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), SRC)
        if rel not in left:
            os.makedirs(os.path.join(OUT, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(SRC, rel), os.path.join(OUT, rel))
            n += 1
for root, _, files in os.walk('stubs/main'):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), 'stubs/main')
        os.makedirs(os.path.join(OUT, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, f), os.path.join(OUT, rel))
print('sources: %d files compiled, %d left out (tools/left-out.txt)' % (n, len(left)))
