#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources) from the project's root.

1. Stages the sources that are in the build: every .kt/.java under src/main/java that
   tools/not-in-build.txt does not list, and the stand-ins under stubs/android, linked into
   target/staged-src (the source root kotlinc and javac compile).
2. Unpacks each AAR's classes.jar and libs/*.jar (copied to target/aars by
   dependency:copy-dependencies) into target/classes, keeping META-INF/*.kotlin_module; the
   sliding panel library's support-library names become their AndroidX ones.
3. Copies each AAR's res into target/aar-res, rewritten into the form Debian's aapt reads.
4. Runs aapt: R.java for the app's package, for every package whose R the staged code uses
   and for every library package, into target/generated-sources/r; the resource package
   target/resources.ap_.
5. Writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
6. Makes the Kotlin parcelize compiler plugin (target/kotlin-plugins) fit the plain compiler.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.abspath(os.path.dirname(os.path.dirname(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
TARGET = os.path.join(ROOT, "target")
STAGED = os.path.join(TARGET, "staged-src")
STUBS_ANDROID = os.path.join(ROOT, "stubs/android")
CLASSES = os.path.join(TARGET, "classes")
AARS = os.path.join(TARGET, "aars")
AAR_RES = os.path.join(TARGET, "aar-res")
R_OUT = os.path.join(TARGET, "generated-sources/r")
APP_PACKAGE = "com.prironia.android.serviceapp"
MIN_SDK, TARGET_SDK = "26", "34"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_ALL_14 = os.path.join(TARGET, "android-all-14/android-all.jar")


def read_excluded():
    path = os.path.join(ROOT, "tools/not-in-build.txt")
    out = set()
    with open(path) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                out.add(line)
    return out


def stage_sources():
    excluded = read_excluded()
    shutil.rmtree(STAGED, ignore_errors=True)
    staged = []
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            if not name.endswith((".kt", ".java")):
                continue
            full = os.path.join(dirpath, name)
            rel = os.path.relpath(full, SRC)
            if rel in excluded:
                continue
            dest = os.path.join(STAGED, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(full, dest)
            staged.append(full)
    # Stand-ins for outside Android code that no registry serves are compiled with the app.
    for dirpath, _, files in os.walk(STUBS_ANDROID):
        for name in files:
            if name.endswith((".kt", ".java")):
                full = os.path.join(dirpath, name)
                dest = os.path.join(STAGED, "_stubs", os.path.relpath(full, STUBS_ANDROID))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(full, dest)
                staged.append(full)
    missing = [p for p in excluded if not os.path.exists(os.path.join(SRC, p))]
    if missing:
        sys.exit("tools/not-in-build.txt names files that do not exist: " + ", ".join(sorted(missing)))
    return staged


PACKAGE_RE = re.compile(r"^\s*package\s+([\w.]+)", re.M)
R_IMPORT_RE = re.compile(r"^\s*import\s+([\w.]+)\.R\b", re.M)
R_USE_RE = re.compile(r"(?<![\w.])R\.(?:id|layout|string|drawable|color|dimen|style|styleable|attr|"
                      r"array|bool|integer|menu|raw|font|anim|animator|xml|mipmap|plurals|fraction|"
                      r"interpolator|transition)\b")


def r_packages(staged):
    """Packages whose R the staged code reads: imported, or used unqualified in its own package."""
    packages, own_r = set(), set()
    for path in staged:
        with open(path, encoding="utf-8", errors="replace") as f:
            text = f.read()
        m = PACKAGE_RE.search(text)
        pkg = m.group(1) if m else ""
        if os.path.basename(path) == "R.java":
            own_r.add(pkg)
            continue
        imports = set(R_IMPORT_RE.findall(text))
        packages |= imports
        if not imports and R_USE_RE.search(text):
            packages.add(pkg)
    return packages - own_r - {"android"}, own_r


def unpack_aars():
    """Returns [(package, res_dir or None)] of every AAR, in file-name order."""
    libs = []
    stamp_dir = os.path.join(TARGET, "aar-stamps")
    os.makedirs(stamp_dir, exist_ok=True)
    os.makedirs(CLASSES, exist_ok=True)
    names = sorted(n for n in os.listdir(AARS) if n.endswith(".aar")) if os.path.isdir(AARS) else []
    # dependency:copy-dependencies leaves the file of a version no longer asked for: of two
    # versions of one artifact, the newer copy is the one asked for now. Artifacts of different
    # groups may share a name (androidx.core's and Markwon's "core"): their manifests' packages differ.
    newest = {}
    for name in names:
        artifact = (re.sub(r"-\d[^-]*(-.*)?\.aar$", "", name), manifest_package(os.path.join(AARS, name)))
        if artifact in newest and os.path.getmtime(os.path.join(AARS, newest[artifact])) >= os.path.getmtime(os.path.join(AARS, name)):
            os.remove(os.path.join(AARS, name))
        else:
            if artifact in newest:
                os.remove(os.path.join(AARS, newest[artifact]))
            newest[artifact] = name
    for name in sorted(newest.values()):
        aar = os.path.join(AARS, name)
        base = name[:-4]
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            stamp = os.path.join(stamp_dir, base)
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        unzip_jar(z.read(entry), CLASSES)
                res_dest = os.path.join(AAR_RES, base)
                shutil.rmtree(res_dest, ignore_errors=True)
                for entry in z.namelist():
                    if entry.startswith("res/") and not entry.endswith("/"):
                        dest = os.path.join(res_dest, entry)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with open(dest, "wb") as f:
                            f.write(z.read(entry))
                if os.path.isdir(res_dest):
                    fix_res(os.path.join(res_dest, "res"))
                open(stamp, "w").close()
        res = os.path.join(AAR_RES, base, "res")
        libs.append((package, res if os.path.isdir(res) else None))
    return libs


def manifest_package(aar):
    with zipfile.ZipFile(aar) as z:
        return re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8")).group(1)


def unzip_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith("/"):
                continue
            if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                continue
            out = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = jar.read(entry)
            if entry.startswith("com/sothree/slidinguppanel/") and entry.endswith(".class"):
                data = rename_in_class(data, SUPPORT_TO_ANDROIDX)
            with open(out, "wb") as f:
                f.write(data)


# The sliding panel library (com.sothree.slidinguppanel 3.4.0) is built on the support library,
# which AndroidX replaced; these classes of it have the same members under their AndroidX names.
SUPPORT_TO_ANDROIDX = [
    (b"android/support/v4/widget/ScrollerCompat", b"androidx/core/widget/ScrollerCompat"),
    (b"android/support/v4/view/MotionEventCompat", b"androidx/core/view/MotionEventCompat"),
    (b"android/support/v4/view/VelocityTrackerCompat", b"androidx/core/view/VelocityTrackerCompat"),
    (b"android/support/v4/view/ViewCompat", b"androidx/core/view/ViewCompat"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
]


def rename_in_class(data, pairs):
    """Rewrites names (slashed and dotted) in a class file's constant pool."""
    import struct
    pairs = pairs + [(old.replace(b"/", b"."), new.replace(b"/", b".")) for old, new in pairs]
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
             17: 4, 18: 4, 19: 2, 20: 2}
    out, pos = bytearray(data[:10]), 10
    count = struct.unpack(">H", data[8:10])[0]
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in pairs:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
ID_RE = re.compile(r'<id\s+name="([^"]+)"\s*/>')
DIMEN_PCT_RE = re.compile(r'<dimen\s+name="([^"]+)"\s*>([-\d.]+%)</dimen>')


def fix_res(res):
    """Rewrites aapt2-only constructs of an AAR's res folder into what aapt reads."""
    macros = {}
    for dirpath, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            with open(os.path.join(dirpath, name), encoding="utf-8") as f:
                for m in MACRO_RE.finditer(f.read()):
                    macros[m.group(1)] = m.group(2).strip()
    for dirpath, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(dirpath, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            orig = text
            text = MACRO_RE.sub("", text)
            for macro, value in macros.items():
                text = text.replace('"@macro/%s"' % macro, '"%s"' % value)
                text = text.replace(">@macro/%s<" % macro, ">%s<" % value)
            if os.path.basename(dirpath).startswith("values"):
                text = ID_RE.sub(r'<item type="id" name="\1"/>', text)
                text = DIMEN_PCT_RE.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = fix_styleables(text)
            else:
                text = declare_ids_once(text)
            if text != orig:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(text)


STYLEABLE_RE = re.compile(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", re.S)
ATTR_RE = re.compile(r'<attr\b([^>]*?)(/>|>.*?</attr>)', re.S)


def fix_styleables(text):
    def one(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            if name.startswith("android:"):
                return '<attr name="%s"/>' % name
            return a.group(0)
        return m.group(1) + ATTR_RE.sub(attr, m.group(2)) + m.group(3)
    return STYLEABLE_RE.sub(one, text)


def declare_ids_once(text):
    """aapt wants @+id/x where a layout names x before declaring it."""
    declared = set()

    def ref(m):
        plus, name = m.group(1), m.group(2)
        if plus or name not in declared:
            declared.add(name)
            return "@+id/" + name
        return m.group(0)
    return re.sub(r"@(\+?)id/([\w.]+)", ref, text)


def run_aapt(packages, libs):
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(R_OUT, exist_ok=True)
    extra = sorted((packages | {p for p, _ in libs}) - {APP_PACKAGE})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", manifest, "-I", FRAMEWORK_RES, "-I", ANDROID_ALL_14,
           "--min-sdk-version", MIN_SDK, "--target-sdk-version", TARGET_SDK,
           "-J", R_OUT, "-F", os.path.join(TARGET, "resources.ap_")]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    app_res = os.path.join(ROOT, "src/main/res")
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for _, res in libs:
        if res:
            cmd += ["-S", res]
    cmd += ["-A", merge_assets()]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def merge_assets():
    """The app's assets and every AAR's (ThreeTenABP's time-zone data) in one folder for Robolectric."""
    merged = os.path.join(TARGET, "merged-assets")
    shutil.rmtree(merged, ignore_errors=True)
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        shutil.copytree(assets, merged)
    os.makedirs(merged, exist_ok=True)
    for name in sorted(n for n in os.listdir(AARS) if n.endswith(".aar")):
        with zipfile.ZipFile(os.path.join(AARS, name)) as z:
            z.extractall(merged, [e for e in z.namelist() if e.startswith("assets/") and not e.endswith("/")])
    if os.path.isdir(os.path.join(merged, "assets")):
        shutil.copytree(os.path.join(merged, "assets"), merged, dirs_exist_ok=True)
        shutil.rmtree(os.path.join(merged, "assets"))
    return merged


def write_test_config():
    out = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % os.path.join(TARGET, "merged-assets"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def relocate_kotlin_plugins():
    """Central serves the parcelize compiler plugin only for kotlin-compiler-embeddable, whose
    IntelliJ classes live under org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs the
    plain compiler (com.intellij). Rewrites those names in the plugin's class files."""
    src = os.path.join(TARGET, "kotlin-plugins/kotlin-parcelize-compiler.jar")
    dest = os.path.join(TARGET, "kotlin-plugins/parcelize.jar")
    if not os.path.exists(src) or (os.path.exists(dest) and os.path.getmtime(dest) >= os.path.getmtime(src)):
        return
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dest, "w", zipfile.ZIP_DEFLATED) as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename.endswith(".class"):
                data = rename_in_class(data, [(b"org/jetbrains/kotlin/com/intellij/", b"com/intellij/")])
            zout.writestr(info, data)


def main():
    relocate_kotlin_plugins()
    staged = stage_sources()
    packages, _ = r_packages(staged)
    libs = unpack_aars()
    run_aapt(packages, libs)
    write_test_config()


if __name__ == "__main__":
    main()
