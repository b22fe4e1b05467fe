#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: the Android side of the build that Maven has no plugin for.
#   1. target/app-src: src/main/java without the files on the pom's exclusion list (links, not copies);
#   2. the AARs that maven-dependency-plugin copied to target/aars: their classes into target/classes,
#      their res (with the four fixes aapt v1 needs) into target/libres;
#   3. Debian's aapt links src/main/res with the libraries' res: R classes for the app and every library,
#      and target/resources.ap_;
#   4. com/android/tools/test_config.properties, which points Robolectric at those resources.
# Usage: prepare-android.sh <basedir> <excluded paths or patterns, relative to src/main/java>
set -euo pipefail
base=$1; shift
excluded=$*
cd "$base"
t=target

# 1. included sources
rm -rf $t/app-src && mkdir -p $t/app-src
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's|^\./||' | while read -r f; do
  for pat in $excluded; do
    # shellcheck disable=SC2053
    [[ $f == $pat ]] && continue 2
  done
  mkdir -p "$t/app-src/$(dirname "$f")"
  ln -s "$base/src/main/java/$f" "$t/app-src/$f"
done

# 2. libraries
mkdir -p $t/classes $t/aar $t/libres
packages=()
res_args=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rm -rf "$t/libres/$name" && cp -r "$dir/res" "$t/libres/$name"
    find "$t/libres/$name" -name '*.xml' -print0 | xargs -0 -r sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' \
      -e '/android:lStar/d'
    find "$t/libres/$name" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's|"@id/|"@+id/|g'
    res_args+=(-S "$t/libres/$name")
  fi
done

# 3. resources
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
# the R packages that the sources import, beside the manifest's, get the same ids
imported=$(grep -RhoE '^import [a-z0-9_.]+\.R$' $t/app-src | sed 's/^import //; s/\.R$//' || true)
extra=$(printf '%s\n' "${packages[@]}" $imported | sort -u | grep -vx "$app_pkg" | paste -sd:)
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_
# android:lStar goes back into the styleable that androidx.core reads (see fix-lstar.py)
find $t/generated-sources/r -name R.java -print0 | xargs -0 -r python3 build/fix-lstar.py

# 4. Robolectric's view of them
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$base/$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app_pkg
PROPS
