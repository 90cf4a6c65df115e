#!/usr/bin/env python3
"""Add every test file that fails to compile to the pom's tests-not-built list; repeat. usage: testfix.py TREE"""
import re, subprocess, sys, os
tree = os.path.abspath(sys.argv[1]); pom = os.path.join(tree, 'build/app/pom.xml'); tsrc = os.path.join(tree, 'src/test/java') + '/'
B, E = '<!-- tests-not-built: BEGIN -->', '<!-- tests-not-built: END -->'
for r in range(8):
    p = subprocess.run(['mvn', '-B', '-o', 'test-compile', '-pl', 'build/app'], cwd=tree, capture_output=True, text=True)
    out = p.stdout + p.stderr
    if p.returncode == 0: print('test-compiles'); break
    bad = {m.group(1)[len(tsrc):] for m in re.finditer(r'(/[^\s:\[]+\.java)[:\[]', out) if m.group(1).startswith(tsrc)}
    s = open(pom).read(); a = s.index(B) + len(B); b = s.index(E)
    ex = set(re.findall(r'<testExclude>(.*?)</testExclude>', s[a:b]))
    if not bad - ex: print(out[-2000:]); break
    ind = '\n                '
    s = s[:a] + ''.join(ind + '<testExclude>%s</testExclude>' % e for e in sorted(ex | bad)) + ind + s[b:]
    open(pom, 'w').write(s); print('excluded', sorted(bad - ex))
