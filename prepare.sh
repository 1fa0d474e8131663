#!/bin/bash
# Run by Maven at generate-sources from the project root. Stages the sources, unzips each AAR's classes into target/classes and compiles all resources with aapt into R classes and a resource APK (which also carries src/main/assets).
set -e
# Stages src/main/java less the files listed in build/excluded.txt (path, tab, reason) into target/staged-src.
rm -rf target/staged-src; mkdir -p target/staged-src
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') | while read -r f; do
  grep -q "^src/main/java/$f[[:space:]]" build/excluded.txt 2>/dev/null && continue
  mkdir -p "target/staged-src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "target/staged-src/$f"
done
t=target; mkdir -p $t/classes $t/generated-sources/r
args=(); pk=()
for a in $t/aar/*.aar; do
  d=$t/aar/$(basename $a .aar); [ -d $d ] || { mkdir -p $d; unzip -qo $a -d $d
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attribute
    [ -d $d/res ] && find $d/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    [ -d $d/res ] && find $d/res -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +; }
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/MANIFEST.MF'
  [ -d $d/res ] && args+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pk+=($p)
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ --extra-packages "$extra"
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.vid_dl.lite
P
