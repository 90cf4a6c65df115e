#!/usr/bin/env python3
"""Kotlin callers say X.createIntent(..) / X.newInstance(..) where Java class X holds `public static final Nested field = new Nested(..)`
with that method: point the call at the field (X.field.createIntent). usage: fix_createintent.py SRC_ROOT"""
import re, os, sys
root = sys.argv[1]
java = {}
for d, _, fs in os.walk(root):
    for f in fs:
        if f.endswith('.java'):
            s = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            cls = f[:-5]
            for m in re.finditer(r'public static final (?:\w+\.)?(\w+) (\w+) = new (?:\w+\.)?\1\(', s):
                nested, field = m.group(1), m.group(2)
                body = re.search(r'static (?:final )?class %s\b(.*?)\n    }' % nested, s, re.S)
                if not body: continue
                for meth in set(re.findall(r'public (?:final )?[\w.<>\[\]]+ (\w+)\(', body.group(1))):
                    if re.search(r'public static [\w.<>\[\]]+ %s\(' % meth, s): continue
                    java.setdefault(cls, {})[meth] = field
n = 0
for d, _, fs in os.walk(root):
    for f in fs:
        if not f.endswith('.kt'): continue
        p = os.path.join(d, f); s = open(p, encoding='utf-8').read(); o = s
        def rep(m):
            cls, meth = m.group(1), m.group(2)
            fld = java.get(cls, {}).get(meth)
            return '%s.%s.%s(' % (cls, fld, meth) if fld else m.group(0)
        s = re.sub(r'(?<![\w.])([A-Z]\w*)\.(\w+)\(', rep, s)
        if s != o:
            open(p, 'w', encoding='utf-8').write(s); n += 1
print('files changed', n)
