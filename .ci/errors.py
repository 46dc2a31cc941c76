#!/usr/bin/env python3
# errors.py LOG [BUILD_DIR]: the compile errors of a Maven log, one per line, paths relative to src/main/java
import re, sys, signal
signal.signal(signal.SIGPIPE, signal.SIG_DFL)
log, bd = sys.argv[1], (sys.argv[2] if len(sys.argv) > 2 else '/work/main/app/target')
seen = set()
for line in open(log, errors='replace'):
    line = line.rstrip()
    if '[exec]' in line and 'error' in line.lower():
        print('RESOURCES: ' + line.split('[exec]', 1)[1].strip()); continue
    b = re.search(r'(?:File being compiled:|lowering failed at:?) (?:file://)?(\S+?\.kt)', line)
    if b and not b.group(1).startswith('/'):  # a bare file name: find it in the build's sources
        import glob
        hits = glob.glob(bd + '/src/**/' + b.group(1).split('/')[-1], recursive=True)
        b = re.search(r'(\S+)', hits[0]) if hits else None
    if b:  # a crash of Kotlin's back end (IR lowering) in one file
        p = b.group(1)
        if p.startswith(bd + '/src/'): p = p[len(bd + '/src/'):]
        print(f'{p}:1:1: Kotlin back end failed on this file'); continue
    m = re.match(r'^(?:\[ERROR\] |e: )(?:file://)?(/\S+?\.(?:kt|java))(?::\[(\d+),(\d+)\]|: \((\d+), (\d+)\)|:(\d+):(\d+))? ?:? ?(.*)$', line)
    if not m: continue
    g = m.groups()
    p, msg = g[0], g[-1]
    l = g[1] or g[3] or g[5]; c = g[2] or g[4] or g[6]
    for pre in (bd + '/src/',):
        if p.startswith(pre): p = p[len(pre):]; break
    key = (p, l, c, msg)
    if key in seen: continue
    seen.add(key)
    print(f'{p}:{l}:{c}: {msg}')
