#!/usr/bin/env python3
"""Generates the kotlinx.android.synthetic view accessors from res/layout, as the Kotlin Android
Extensions plugin did (it does not exist for Kotlin 2).

For each res/layout/X.xml and each view in it with an android:id="@+id/name":
  package kotlinx.android.synthetic.main.X       val Activity.name, val Fragment.name, val Dialog.name
  package kotlinx.android.synthetic.main.X.view  val View.name
each typed as the view's class and looked up with findViewById, like the plugin (no null check).
A view whose own class is not among the sources being built gets no accessor.
usage: synthetic.py RES_DIR OUT_DIR SOURCE_DIR"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
VIEW_PKG = {'View': 'android.view', 'ViewGroup': 'android.view', 'ViewStub': 'android.view',
            'SurfaceView': 'android.view', 'TextureView': 'android.view', 'WebView': 'android.webkit'}
R = 'com.tordavik.cages.alarm.R'

res, out, src = sys.argv[1], sys.argv[2], sys.argv[3]
LIBRARY = ('android.', 'androidx.', 'com.google.android.material.')
shutil.rmtree(out, ignore_errors=True)
os.makedirs(os.path.join(out, 'kotlinx/android/synthetic'))
with open(os.path.join(out, 'kotlinx/android/synthetic/SyntheticViews.kt'), 'w') as f:
    f.write('package kotlinx.android.synthetic\n\n'
            '/** The looked-up view as the accessor\'s type, null where the layout lacks it (no check, as the plugin). */\n'
            '@Suppress("UNCHECKED_CAST")\nfun <T> syntheticView(view: android.view.View?): T = view as T\n')


def view_class(tag, el):
    if tag == 'view':
        tag = el.get('class', 'View')
    if tag in ('include', 'merge', 'fragment', 'requestFocus', 'tag'):
        return 'android.view.View'
    if '.' in tag:
        return tag
    return VIEW_PKG.get(tag, 'android.widget') + '.' + tag


layout_dir = os.path.join(res, 'layout')
for name in sorted(os.listdir(layout_dir)) if os.path.isdir(layout_dir) else []:
    if not name.endswith('.xml'):
        continue
    layout = name[:-4]
    views = {}
    for el in ET.parse(os.path.join(layout_dir, name)).iter():
        m = re.fullmatch(r'@\+?id/(\w+)', el.get(ANDROID + 'id', ''))
        if m and m.group(1) not in views:
            views[m.group(1)] = view_class(el.tag, el)
    for suffix, receivers, lookup in (
            ('', ('android.app.Activity', 'androidx.fragment.app.Fragment', 'android.app.Dialog'), None),
            ('.view', ('android.view.View',), None)):
        pkg = 'kotlinx.android.synthetic.main.' + layout + suffix
        d = os.path.join(out, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        lines = ['@file:Suppress("unused")', 'package ' + pkg, '', 'import kotlinx.android.synthetic.syntheticView', '']
        for vid, cls in views.items():
            if not cls.startswith(LIBRARY) and not any(
                    os.path.exists(os.path.join(src, *cls.split('.')) + ext) for ext in ('.kt', '.java')):
                continue
            for rcv in receivers:
                find = 'view?.findViewById' if rcv.endswith('Fragment') else 'findViewById'
                lines.append('val %s.%s: %s get() = syntheticView(%s<android.view.View>(%s.id.%s))'
                             % (rcv, vid, cls, find, R, vid))
        with open(os.path.join(d, 'Views.kt'), 'w') as f:
            f.write('\n'.join(lines) + '\n')
