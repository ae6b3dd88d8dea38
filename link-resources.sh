#!/bin/bash
# Run by the pom before compiling: links the app's resources with those of its AAR dependencies
# (Debian's aapt), generates R for the app and each AAR, puts the AARs' classes on the class path
# and tells Robolectric where the manifest and the linked resources are.
set -e
cd "$(dirname "$0")"
out=target
rm -rf $out/aar $out/generated-sources/r
mkdir -p $out/aar $out/generated-sources/r $out/classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in $out/aars/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d $out/classes
    fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt rejects <id name="…"/> in values files.
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/g'
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $out/generated-sources/r -F $out/resources.apk
cat > $out/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.apk
android_custom_package=com.telmedex.xk
EOF
