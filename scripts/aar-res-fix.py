#!/usr/bin/env python3
"""Make AAR res/ dirs (written for aapt2) digestible by aapt1 (Debian's aapt), in place.
 - <macro name="n">body</macro> (aapt2 only): dropped, every @macro/n replaced by its body
 - <id name="x"/> (aapt2 shorthand): -> <item type="id" name="x"/>
 - "@id/x" in non-values xml (aapt1: forward reference to an id made by @+id in another file fails): -> "@+id/x"
 - <dimen name="x">30%</dimen> (aapt1: "Fraction types not allowed"): -> <item name="x" type="dimen">30%</item>
 - <attr format=".." name="android:x"/> inside a declare-styleable (aapt1: "already been defined"): format dropped
usage: aar-res-fix.py RES_DIR..."""
import os, re, sys
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
id_re = re.compile(r'<id\s+name="([^"]+)"\s*/>')
fmt_re = re.compile(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"')
fmt2_re = re.compile(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"')
id2_re = re.compile(r'<id\s+name="([^"]+)"\s*>\s*</id>')
files = []
for res in sys.argv[1:]:
    for root, _, names in os.walk(res):
        files += [os.path.join(root, n) for n in names if n.endswith('.xml')]
macros = {}
texts = {}
for f in files:
    t = open(f, encoding='utf-8').read()
    texts[f] = t
    if '/values' in f:
        for n, body in macro_re.findall(t):
            macros[n] = body.strip()
def expand(v, depth=0):
    m = re.fullmatch(r'@macro/(\S+)', v)
    return expand(macros[m.group(1)], depth + 1) if m and depth < 10 else v
changed = 0
for f, t in texts.items():
    o = t
    if '/values' in f:
        t = macro_re.sub('', t)
        t = id_re.sub(r'<item type="id" name="\1"/>', t)
        t = id2_re.sub(r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        t = fmt_re.sub(r'<attr name="\1"', t)
        t = fmt2_re.sub(r'<attr name="\1"', t)
    if '/values' not in f and '"@id/' in t:
        t = t.replace('"@id/', '"@+id/')
    if '@macro/' in t:
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand('@macro/' + m.group(1)), t)
    if t != o:
        open(f, 'w', encoding='utf-8').write(t); changed += 1
print('aar-res-fix: %d macros, %d files rewritten' % (len(macros), changed))
