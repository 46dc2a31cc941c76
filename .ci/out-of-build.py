#!/usr/bin/env python3
"""out-of-build.py [--from-empty]: recompute app/out-of-build.txt as a fixed point (PIN, default .ci/kept-out.tsv: the paths,
one a line, of the files that always stay out, e.g. decompiled Java copies of classes built from Kotlin; the README gives why).
Starts from the current list (or an empty one), builds, adds every file with an error, repeats
until the build passes. Builds are serialized through /tmp/build.lock."""
import fcntl, os, re, subprocess, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
lst = os.path.join(root, 'app/out-of-build.txt')
cur = set() if '--from-empty' in sys.argv else {l.strip() for l in open(lst) if l.strip()}
def scan():
    allsrc = set()
    for d, _, fs in os.walk(root + '/src/main/java'):
        for f in fs:
            allsrc.add(os.path.relpath(os.path.join(d, f), root + '/src/main/java'))
    return allsrc
pinned = {l.split('\t')[0].strip() for l in open(os.environ.get('PIN', os.path.join(root, '.ci/kept-out.tsv')))}
cur |= pinned
it = 0
while True:
    it += 1
    open(lst, 'w').write(''.join(p + '\n' for p in sorted(cur)))
    with open('/tmp/build.lock', 'w') as lk:
        fcntl.flock(lk, fcntl.LOCK_EX)
        r = subprocess.run('mvn -B -pl app -am compile -Dbuild.dir=' + os.environ.get('BD', root + '/app/target') + ' > /tmp/refresh2.log 2>&1', shell=True, cwd=root,
                           env=dict(os.environ, MAVEN_OPTS='-Xmx12g -Xss8m'))
    if r.returncode == 0:
        print(f'iteration {it}: BUILD OK; {len(cur)} files out'); break
    errs = subprocess.run(['python3', os.path.join(root, '.ci/errors.py'), '/tmp/refresh2.log', os.environ.get('BD', root + '/app/target')], capture_output=True, text=True).stdout
    allsrc = scan()
    bad = {l.split(':', 1)[0] for l in errs.splitlines()}
    inside = bad & allsrc
    outside = bad - allsrc
    new = inside - cur
    print(f'iteration {it}: {len(inside)} files with errors, {len(new)} new; outside src: {sorted(outside)[:10]}', flush=True)
    if not new and any(l.startswith('RESOURCES') for l in errs.splitlines()): print(errs[:3000])
    if not new:
        print('no new files to take out; see /tmp/refresh2.log'); sys.exit(1)
    cur |= new
