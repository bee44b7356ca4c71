#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for: unpacks the AAR dependencies into the class
folders, makes their resources readable by Debian's aapt v1, and runs aapt over the app's and the
libraries' resources to make R (for the app and every library package) and the resource apk that
Robolectric loads.  Usage: prepare_android.py <basedir>"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = sys.argv[1]
target = os.path.join(base, 'target')
framework = '/usr/share/android-framework-res/framework-res.apk'


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith('/') or (name.startswith('META-INF/') and not name.endswith('.kotlin_module')):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jar.read(name))


def unpack_aars(src, classes):
    unpacked = []
    for aar in sorted(glob.glob(os.path.join(target, src, '*.aar'))):
        dest = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            if os.path.exists(jar):
                unpack_jar(jar, classes)
        unpacked.append(dest)
    return unpacked


def fix_res(res):
    """The three edits aapt v1 needs on resources written for newer tools."""
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r'<attr \1', text)
            new = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', new)
        else:
            new = text.replace('"@id/', '"@+id/')
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def package_of(aar_dir):
    manifest = open(os.path.join(aar_dir, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


aars = unpack_aars('aar-files', os.path.join(target, 'classes'))
unpack_aars('aar-test-files', os.path.join(target, 'test-classes'))

res_dirs, packages = [], []
for aar in aars:
    res = os.path.join(aar, 'res')
    if os.path.isdir(res) and os.listdir(res):
        fix_res(res)
        res_dirs.append(res)
    r_txt = os.path.join(aar, 'R.txt')
    if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
        package = package_of(aar)
        if package not in packages:
            packages.append(package)

r_out = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(r_out, ignore_errors=True)
os.makedirs(r_out)
# aapt v1 knows no res/navigation: the graphs go in as xml resources of a staged copy (references
# @navigation/ become @xml/), and R gets a navigation class with their ids (NavInflater reads any
# XML resource).
main_res = os.path.join(base, 'src/main/res')
nav_dir = os.path.join(main_res, 'navigation')
graphs = sorted(glob.glob(os.path.join(nav_dir, '*.xml')))
if graphs:
    staged = os.path.join(target, 'res-main')
    shutil.rmtree(staged, ignore_errors=True)
    shutil.copytree(main_res, staged, ignore=lambda d, names: ['navigation'] if d == main_res else [])
    os.makedirs(os.path.join(staged, 'xml'), exist_ok=True)
    for graph in graphs:
        shutil.copy(graph, os.path.join(staged, 'xml'))
    for path in glob.glob(os.path.join(staged, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        if '"@navigation/' in text:
            open(path, 'w', encoding='utf-8').write(text.replace('"@navigation/', '"@xml/'))
    main_res = staged
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
           '-I', framework, '-J', r_out, '-F', os.path.join(target, 'resources.ap_')]
for res in [main_res] + res_dirs:
    if os.path.isdir(res):
        command += ['-S', res]
if os.path.isdir(os.path.join(base, 'src/main/assets')):
    command += ['-A', os.path.join(base, 'src/main/assets')]
if packages:
    command += ['--extra-packages', ':'.join(packages)]
subprocess.run(command, check=True)
if graphs:
    app_package = re.search(r'package="([^"]+)"', open(os.path.join(base, 'src/main/AndroidManifest.xml'),
                                                     encoding='utf-8').read()).group(1)
    r_java = os.path.join(r_out, *app_package.split('.'), 'R.java')
    text = open(r_java, encoding='utf-8').read()
    names = [os.path.basename(graph)[:-4] for graph in graphs]
    xml_class = re.search(r'public static final class xml \{.*?\n    \}', text, re.S).group(0)
    fields = ''.join(re.search(r'\n\s*public static final int %s=0x[0-9a-f]+;' % name, xml_class).group(0) for name in names)
    text = text[:text.rstrip().rindex('}')] + '    public static final class navigation {' + fields + '\n    }\n}\n'
    open(r_java, 'w', encoding='utf-8').write(text)
