#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in
target/aar-files, puts their classes on the class paths, merges their manifests into the app's,
runs aapt for R and the resource package, and writes Robolectric's test_config.properties."""
import glob, os, shutil, subprocess, zipfile
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ET.register_namespace("android", ANDROID)
ET.register_namespace("tools", TOOLS)

base = os.getcwd()
target = os.path.join(base, "target")


def unzip_jar(data, out):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if not name.endswith("/") and name != "META-INF/MANIFEST.MF":
                jar.extract(name, out)


def unpack(kind, classes):
    libs = []
    for aar in sorted(glob.glob(os.path.join(target, "aar-files", kind, "*.aar"))):
        out = os.path.join(target, "aars", kind, os.path.basename(aar)[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                unzip_jar(jar, classes)
        libs.append(out)
    return libs


def merge_manifest(app_manifest, libs, merged):
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    package = root.get("package")
    app = root.find("application")
    packages = []
    for lib in libs:
        path = os.path.join(lib, "AndroidManifest.xml")
        lroot = ET.parse(path).getroot()
        lpackage = lroot.get("package")
        packages.append(lpackage)
        lapp = lroot.find("application")
        items = [(root, e) for e in lroot.findall("uses-permission")]
        items += [(app, e) for e in (list(lapp) if lapp is not None else [])]
        for parent, element in items:
            for e in element.iter():
                for key in list(e.attrib):
                    if key.startswith("{%s}" % TOOLS):
                        del e.attrib[key]
                    else:
                        value = e.attrib[key].replace("${applicationId}", package)
                        if key == "{%s}name" % ANDROID and value.startswith(".") and e is element:
                            value = lpackage + value
                        e.attrib[key] = value
            parent.append(element)
    tree.write(merged, encoding="utf-8", xml_declaration=True)
    return packages


def main():
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    for d in (classes, test_classes):
        os.makedirs(d, exist_ok=True)
    libs = unpack("main", classes)
    unpack("test", test_classes)

    merged = os.path.join(target, "AndroidManifest.xml")
    packages = merge_manifest(os.path.join(base, "src/main/AndroidManifest.xml"), libs, merged)

    assets = os.path.join(target, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    for src in [os.path.join(lib, "assets") for lib in libs] + [os.path.join(base, "src/main/assets")]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", merged, "-I", FRAMEWORK,
           "-S", os.path.join(base, "src/main/res")]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--extra-packages", ":".join(packages), "-F", apk]
    subprocess.run(cmd, check=True)
    # The project keeps its own Manifest.java; aapt's copy would clash with it.
    root_package = ET.parse(merged).getroot().get("package")
    os.remove(os.path.join(gen, *root_package.split("."), "Manifest.java"))

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (merged, apk, root_package))


main()
