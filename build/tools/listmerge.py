#!/usr/bin/env python3
"""3-way merge of the pom's not-built / tests-not-built lists: keep an item if both sides keep it or either side added it.
usage: listmerge.py BASE_REV OURS_REV THEIRS_REV  (writes build/app/pom.xml = OURS version with merged lists)"""
import re, subprocess, sys
def show(rev): return subprocess.run(['git', 'show', '%s:build/app/pom.xml' % rev], capture_output=True, text=True).stdout
blocks = [('exclude', '<!-- not-built: BEGIN -->', '<!-- not-built: END -->', '\n                    '),
          ('testExclude', '<!-- tests-not-built: BEGIN -->', '<!-- tests-not-built: END -->', '\n                ')]
def items(s, tag, b, e):
    if b not in s: return set()
    return set(re.findall(r'<%s>(.*?)</%s>' % (tag, tag), s[s.index(b):s.index(e)]))
B, O, T = show(sys.argv[1]), show(sys.argv[2]), show(sys.argv[3])
out = O
for tag, b, e, ind in blocks:
    ib, io, it = items(B, tag, b, e), items(O, tag, b, e), items(T, tag, b, e)
    res = (io & it) | (io - ib) | (it - ib)
    a = out.index(b) + len(b); z = out.index(e)
    out = out[:a] + ''.join(ind + '<%s>%s</%s>' % (tag, i, tag) for i in sorted(res)) + ind + out[z:]
open('build/app/pom.xml', 'w').write(out)
print('merged lists')
