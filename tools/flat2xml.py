#!/usr/bin/env python3
"""flat2xml.py MAIN.txt [TEST.txt] -> <dependency> lines for pom.xml (one line each, *:* excluded).
MAIN/TEST are tools/deps.py outputs (g:a:v:type). Entries of TEST not in MAIN get <scope>test</scope>."""
import sys
PROPS = {'androidx.lifecycle': 'lifecycle.version', 'androidx.compose.ui': 'compose.ui.version',
         'androidx.compose.runtime': 'compose.ui.version', 'androidx.compose.foundation': 'compose.ui.version',
         'androidx.compose.animation': 'compose.ui.version', 'androidx.compose.material': 'compose.ui.version',
         'androidx.compose.material3': 'material3.version', 'androidx.room': 'room.version',
         'androidx.sqlite': 'sqlite.version', 'androidx.paging': 'paging.version',
         'androidx.databinding': 'databinding.version', 'androidx.activity': 'activity.version',
         'androidx.fragment': 'fragment.version', 'androidx.appcompat': 'appcompat.version',
         'org.jetbrains.kotlin': 'kotlin.version', 'androidx.camera': 'camera.version',
         'androidx.media3': 'media3.version'}
# artifacts never wanted: JVM-desktop twin of paging-common-android (duplicate classes), empty KMP metadata pom
SKIP = {'androidx.paging:paging-common-desktop', 'org.jetbrains.kotlin:kotlin-stdlib-common',
        # not served: places' compose widgets and exomedia's HLS source, neither used by the app
        'androidx.compose.runtime:runtime-livedata', 'androidx.media3:media3-exoplayer-hls',
        # android.jar has org.json already; this old copy would shadow it
        'org.json:json'}
def read(f):
    return [l.strip().split(':') for l in open(f) if l.strip()]
main = read(sys.argv[1]); test = read(sys.argv[2]) if len(sys.argv) > 2 else []
mainv = {(g, a): v for g, a, v, t in main}
def line(g, a, v, t, scope=''):
    v = '${%s}' % PROPS[g] if g in PROPS else v
    return ('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s'
            '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
            % (g, a, v, '<type>aar</type>' if t == 'aar' else '', '<scope>%s</scope>' % scope if scope else ''))
testv = {(g, a): (v, t) for g, a, v, t in test}
out = []
for g, a, v, t in main:
    if g + ':' + a in SKIP: continue
    if (g, a) in testv: v = testv[(g, a)][0]      # the test closure may raise a shared library (one version only)
    out.append(line(g, a, v, t))
out.append('    <!-- test-only part of the closure (compose ui-test + androidx.test aligned with Robolectric 4.18.1) -->')
for g, a, v, t in test:
    if g + ':' + a in SKIP or (g, a) in mainv: continue
    out.append(line(g, a, v, t, 'test'))
print('\n'.join(out))
