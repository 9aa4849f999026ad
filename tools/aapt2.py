#!/usr/bin/env python3
"""Resource step of the Maven Android build (run from maven-antrun-plugin in generate-sources, cwd = project dir).

1. unpack every target/aars/*.aar (copied there by maven-dependency-plugin copy-dependencies, includeTypes=aar);
   classes.jar and libs/*.jar are extracted into target/classes (so javac/kotlinc/surefire see them);
2. copy each AAR's res/ to target/res-libs/<aar>/ applying the few rewrites Debian's aapt2 2.19 (Android 10 era,
   linked against API 29 framework-res.apk) still needs (see RULES below / RECIPE.md);
3. aapt2 compile each library res dir and the app's src/main/res into flat .zip files (in parallel);
4. aapt2 link them (libraries as -R overlays in dependency order, app last) against framework-res.apk into
   target/resources.ap_, generating R.java for the app package and --extra-packages for every AAR package;
   (the manifest is first merged with every AAR's manifest -> target/AndroidManifest.xml);
5. write target/test-classes/com/android/tools/test_config.properties so Robolectric (binary resources mode)
   loads the merged manifest + resources.ap_.
"""
import concurrent.futures, glob, os, re, shutil, subprocess, sys, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
AAPT2 = os.environ.get('AAPT2', 'aapt2')
MANIFEST = 'src/main/AndroidManifest.xml'
APP_RES = os.environ.get('APP_RES', 'src/main/res')
APP_PKG = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
# rules can be switched off for experiments: PROTO_RULES_OFF=macro,lstar
OFF = set(filter(None, os.environ.get('PROTO_RULES_OFF', '').split(',')))


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(' '.join(cmd[:6]) + ' ...\n' + r.stdout + r.stderr)
        sys.exit(r.returncode)
    return r


# ---------------------------------------------------------------- 1. unpack AARs
aar_files = sorted(glob.glob(T + '/aars/*.aar'))
os.makedirs(T + '/classes', exist_ok=True)
for f in aar_files:
    d = f[:-4]
    shutil.rmtree(d, ignore_errors=True)
    with zipfile.ZipFile(f) as z:
        z.extractall(d)
    for jar in ['classes.jar'] + sorted(os.path.relpath(p, d) for p in glob.glob(d + '/libs/*.jar')):
        if os.path.exists(os.path.join(d, jar)):
            with zipfile.ZipFile(os.path.join(d, jar)) as z:
                z.extractall(T + '/classes',
                             [n for n in z.namelist() if not n.startswith('META-INF/') or n.startswith('META-INF/services/')
                              or n.endswith('.kotlin_module')])

# ---------------------------------------------------------------- 2. preprocess library resources
macros = {}
for f in glob.glob(T + '/aars/*/res/values*/*.xml'):
    for n, v in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), flags=re.S):
        macros[n] = v.strip()


def expand_macros(x):
    for _ in range(5):  # macros may reference macros
        x = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], x)
    return x


def rewrite(x):
    # R1 <macro> (aapt2 >= 4.2 feature): drop definitions, inline @macro/ references
    if 'macro' not in OFF:
        x = re.sub(r'\s*<macro\b[^>]*?(/>|>.*?</macro>)', '', x, flags=re.S)
        x = expand_macros(x)
    # R2 android:lStar (API 31 attr, unknown to API 29 framework-res): keep the styleable slot as a
    #    local attr so R.styleable.X_android_lStar still exists (androidx.core reads it), drop usages
    if 'lstar' not in OFF:
        x = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', x)
        x = re.sub(r'\s+android:lStar="[^"]*"', '', x)
        x = re.sub(r'<item name="android:lStar">[^<]*</item>', '', x)
    return x


out = T + '/res-libs'
shutil.rmtree(out, ignore_errors=True)
libs = []  # (name, package, res dir)
pkgs = []
for f in aar_files:
    a = f[:-4]
    name = os.path.basename(a)
    m = re.search(r'package="([^"]+)"', open(a + '/AndroidManifest.xml', encoding='utf-8').read())
    pkg = m.group(1)
    if not os.path.isdir(a + '/res') or not os.listdir(a + '/res'):
        continue
    pkgs.append(pkg)
    dst = os.path.join(out, name)
    for d in sorted(os.listdir(a + '/res')):
        # R3 config dirs for API > 29 (values-v31, drawable-night-v31, ...) reference android: resources/attrs
        #    that the API 29 framework-res.apk does not have -> drop them (Robolectric then uses the <=29 variants)
        v = re.search(r'-v(\d+)(?:-|$)', d)
        if 'vNN' not in OFF and v and int(v.group(1)) > 29:
            continue
        for fn in os.listdir(os.path.join(a, 'res', d)):
            s = open(os.path.join(a, 'res', d, fn), 'rb').read()
            if fn.endswith('.xml'):
                s = rewrite(s.decode('utf-8')).encode('utf-8')
            os.makedirs(os.path.join(dst, d), exist_ok=True)
            open(os.path.join(dst, d, fn), 'wb').write(s)
    libs.append((name, pkg, dst))

# ---------------------------------------------------------------- 3. aapt2 compile (parallel)
comp = T + '/res-compiled'
shutil.rmtree(comp, ignore_errors=True)
os.makedirs(comp)
jobs = [(d, '%s/%s.zip' % (comp, n)) for n, _, d in libs] + [(APP_RES, comp + '/app.zip')]
with concurrent.futures.ThreadPoolExecutor(os.cpu_count() or 4) as ex:
    list(ex.map(lambda j: run([AAPT2, 'compile', '--dir', j[0], '-o', j[1]]), jobs))

# ---------------------------------------------------------------- 3b. minimal manifest merge
# Robolectric reads activities/providers/services from the manifest it is given, so library manifest entries
# (e.g. androidx.startup InitializationProvider + initializers of emoji2/lifecycle-process/profileinstaller,
# ui-test-manifest's ComponentActivity, androidx.test.core's activities) must be merged into the app's.
import xml.etree.ElementTree as ET
NS_A = 'http://schemas.android.com/apk/res/android'
NS_T = 'http://schemas.android.com/tools'
A, TL = '{%s}' % NS_A, '{%s}' % NS_T
ET.register_namespace('android', NS_A)


def merge_manifests(app_path, lib_dirs, out_path):
    tree = ET.parse(app_path)
    root = tree.getroot()
    appl = root.find('application')
    removed = {(e.tag, e.get(A + 'name')) for e in root.iter() if e.get(TL + 'node') == 'remove'}
    top = {(c.tag, c.get(A + 'name')) for c in root}
    index = {(c.tag, c.get(A + 'name')): c for c in appl}
    for d in lib_dirs:
        lr = ET.parse(d + '/AndroidManifest.xml').getroot()
        lpkg = lr.get('package')
        for c in lr:
            key = (c.tag, c.get(A + 'name'))
            if c.tag in ('uses-permission', 'permission', 'uses-feature') and key not in top and key not in removed:
                root.insert(list(root).index(appl), c)
                top.add(key)
        la = lr.find('application')
        for c in (la if la is not None else []):
            if c.tag == 'property':  # API 31 element, unknown to aapt2 2.19
                continue
            n = c.get(A + 'name')
            if n and n.startswith('.'):
                c.set(A + 'name', lpkg + n)
            key = (c.tag, c.get(A + 'name'))
            if key in removed or c.get(TL + 'node') == 'remove':
                continue
            if key in index:  # e.g. InitializationProvider declared by several libraries: union of <meta-data>
                have = {(x.tag, x.get(A + 'name')) for x in index[key]}
                for x in c:
                    if (x.tag, x.get(A + 'name')) not in have and (x.tag, x.get(A + 'name')) not in removed:
                        index[key].append(x)
            else:
                appl.append(c)
                index[key] = c
    for e in list(root.iter()):
        for child in list(e):
            if child.get(TL + 'node') == 'remove':
                e.remove(child)
        for k in list(e.attrib):
            if k.startswith(TL):
                del e.attrib[k]
            else:
                e.set(k, e.get(k).replace('${applicationId}', APP_PKG))
    tree.write(out_path, encoding='utf-8', xml_declaration=True)


MERGED = T + '/AndroidManifest.xml'
merge_manifests(MANIFEST, [f[:-4] for f in aar_files], MERGED)

# ---------------------------------------------------------------- 4. aapt2 link
gen = T + '/generated-sources/r'
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
# the code also takes the app's R from these packages (by import, or unimported from the file's own package)
CODE_R = ['app', 'app.auth.consent', 'app.chat.gallery', 'app.devmenu', 'app.mivovia', 'chat.holder', 'devmenu', 'id',
          'resources', 'com.selvevan.grizzly.auth.ui', 'com.selvevan.grizzly.devmenu.ui']
extra = sorted(set(p for p in pkgs + CODE_R if p != APP_PKG))
cmd = [AAPT2, 'link', '-o', T + '/resources.ap_', '-I', FRAMEWORK, '--manifest', MERGED,
       '--java', gen, '--auto-add-overlay', '--extra-packages', ':'.join(extra)]
for _, o in jobs:
    cmd += ['-R', o]
r = run(cmd)
if r.stderr.strip():
    sys.stderr.write(r.stderr[-4000:])

# ---------------------------------------------------------------- 5. Robolectric config
p = T + '/test-classes/com/android/tools'
os.makedirs(p, exist_ok=True)
open(p + '/test_config.properties', 'w').write(
    'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
    % (os.path.abspath(MERGED), os.path.abspath(T + '/resources.ap_'), APP_PKG))
print('aapt2: %d AARs, %d with resources, R for %d packages' % (len(aar_files), len(libs), len(extra) + 1))
