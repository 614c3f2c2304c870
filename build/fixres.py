#!/usr/bin/env python3
"""Makes an AAR's res/ folder readable for Debian's aapt 1 (build/prepare.sh runs it once per AAR).

aapt 1 predates some forms that newer AARs use:
- <id name="x"/> (and <public-group>/<staging-public-group>/<overlayable>) in values files;
- Material's <macro> resources, which are expanded in place;
- a format on <attr name="android:..."> declared inside a styleable, repeated by constraintlayout;
- dimens whose value is a percentage;
- folders for API levels above the framework it links against (they name newer attributes).
"""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r'-v(\d+)(?:$|-)', d)
    if m and int(m.group(1)) > 30:
        shutil.rmtree(os.path.join(res, d))

macros = {}
for d in os.listdir(res):
    if not d.startswith('values'):
        continue
    for f in os.listdir(os.path.join(res, d)):
        p = os.path.join(res, d, f)
        s = open(p, encoding='utf-8').read()
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            macros[name] = val.strip()

def expand(s):
    for _ in range(5):
        s2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if s2 == s:
            break
        s = s2
    return s

for d in os.listdir(res):
    dp = os.path.join(res, d)
    for f in os.listdir(dp):
        p = os.path.join(dp, f)
        if not p.endswith('.xml'):
            continue
        s = open(p, encoding='utf-8').read()
        o = s
        if macros:
            s = expand(s)
        if d.startswith('values'):
            s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<(staging-public-group|public-group|overlayable)\b.*?</\1>', '', s, flags=re.S)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
        if d.startswith('layout'):
            s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(p, 'w', encoding='utf-8').write(s)
