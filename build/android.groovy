// The Android part of the Maven build, run by gmavenplus before compiling:
// 1. unpacks each AAR dependency under target/aars and puts its classes.jar on the class paths in its place;
// 2. runs Debian's aapt over src/main/res and the AARs' res/, writing R for app.renvavan.personal and for each
//    library package that has resources, and the resource APK that Robolectric reads;
// 3. writes com/android/tools/test_config.properties for Robolectric.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.regex.Matcher
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aars = new File(target, 'aars')
def rDir = new File(target, 'generated-sources/r')
def frameworkRes = project.properties['framework.res']

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { o -> z.getInputStream(e).withCloseable { o << it } }
        }
    }
}

// aapt reads the API 29 framework: drop the newer lStar attribute and use the older form of id items.
def fixValues = { File res ->
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def fixed = text.replaceAll(/<id name="([^"]*)"\s*\/>/, '<item type="id" name="$1"/>')
                .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
                .replaceAll(/\s+android:lStar="[^"]*"/, '')
        if (fixed != text) f.setText(fixed, 'UTF-8')
    }
}

def libraries = []   // [package, res dir, manifest text]
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aars, "${a.groupId}-${a.artifactId}")
    def stamp = new File(dir, '.unpacked-from')
    if (!stamp.exists() || stamp.text != a.file.path) {
        dir.deleteDir()
        unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.directory) fixValues(res)
        stamp.text = a.file.path
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    def manifest = new File(dir, 'AndroidManifest.xml').getText('UTF-8')
    def pkg = (manifest =~ /package="([^"]+)"/)[0][1]
    def res = new File(dir, 'res')
    def hasRes = res.directory && res.listFiles().any { it.directory && it.list().length > 0 }
    // Places: only its model and request classes are used, and aapt can't read its fonts.
    if (a.artifactId == 'places') return
    libraries << [pkg, hasRes ? res : null, manifest]
}

project.addCompileSourceRoot(new File(base, 'stubs').path)
project.addCompileSourceRoot(rDir.path)

// The manifest of the resource APK that Robolectric reads: the app's, with the activities the libraries
// declare (the tests' host activity of compose ui-test among them).
def activities = libraries.collectMany { lib ->
    (lib[2] =~ /(?s)<activity\b[^>]*?\/>|<activity\b[^>]*[^\/]>.*?<\/activity>/).collect {
        it.replaceAll(/android:name="\.([^"]*)"/, "android:name=\"${lib[0]}.\$1\"")
    }
}
def merged = new File(target, 'merged/AndroidManifest.xml')
merged.parentFile.mkdirs()
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appManifest = manifest.getText('UTF-8')
merged.setText(appManifest.contains('</application>')
        ? appManifest.replace('</application>', activities.join('\n') + '\n</application>')
        : appManifest.replaceFirst(/<application([^>]*)\/>/, '<application$1>' + Matcher.quoteReplacement('\n' + activities.join('\n') + '\n') + '</application>'), 'UTF-8')

// R and the resource APK
def apk = new File(target, 'resources.ap_')
def packages = libraries.findAll { it[1] }.collect { it[0] }.unique()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', merged.path, '-I', frameworkRes,
           '-J', rDir.path, '-F', apk.path]
def appRes = new File(base, 'src/main/res')
if (appRes.directory) cmd += ['-S', appRes.path]
libraries.findAll { it[1] }.each { cmd += ['-S', it[1].path] }
if (packages) cmd += ['--extra-packages', packages.join(':')]
rDir.mkdirs()
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + err)

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_resource_apk=${apk.path}
android_merged_manifest=${merged.path}
android_custom_package=app.renvavan.personal
"""
