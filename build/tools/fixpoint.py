#!/usr/bin/env python3
"""Compile build/app; add every src/main/java file with an error to the pom's not-built list; repeat until it compiles.
usage: fixpoint.py TREE [max_rounds]   (TREE = a work tree with build/app/pom.xml)"""
import re, subprocess, sys, os
tree = os.path.abspath(sys.argv[1]); rounds = int(sys.argv[2]) if len(sys.argv) > 2 else 30
pom = os.path.join(tree, 'build/app/pom.xml')
src = os.path.join(tree, 'src/main/java') + '/'
copy = os.path.join(tree, 'build/app/target/java-src') + '/'
B, E = '<!-- not-built: BEGIN -->', '<!-- not-built: END -->'
def read():
    s = open(pom).read(); a = s.index(B) + len(B); b = s.index(E)
    return s, a, b, re.findall(r'<exclude>(.*?)</exclude>', s[a:b])
def write(ex):
    s, a, b, _ = read()
    ind = '\n                    '
    body = ''.join(ind + '<exclude>%s</exclude>' % e for e in sorted(set(ex))) + ind
    open(pom, 'w').write(s[:a] + body + s[b:])
for r in range(rounds):
    subprocess.run(['rm', '-rf', os.path.join(tree, 'build/app/target/classes')])  # no stale classes
    p = subprocess.run(['mvn', '-B', '-o', 'compile', '-pl', 'build/app'], cwd=tree, capture_output=True, text=True)
    out = p.stdout + p.stderr
    open('/tmp/fixpoint-last.log', 'w').write(out); open('/tmp/fixpoint-round%d.log' % r, 'w').write(out)
    if p.returncode == 0:
        print('round', r, 'compiles'); break
    bad = set()
    errs = '\n'.join(l for l in out.split('\n') if l.startswith('[ERROR]'))
    for m in re.finditer(r'(?:file://)?(/[^\s:\[]+\.(?:kt|java))[:\[]', errs):
        f = m.group(1)
        if f.startswith(copy): bad.add(f[len(copy):])
        elif f.startswith(src): bad.add(f[len(src):])
    s, a, b, ex = read()
    new = bad - set(ex)
    print('round', r, 'errors in', len(bad), 'files, new', len(new), flush=True)
    if not new:
        print(out[-3000:]); break
    write(set(ex) | new)
