#!/usr/bin/env bash
# Build step run by the pom in initialize: unpacks the AARs that Maven copied to target/aar, puts
# their classes into target/classes and runs aapt over their resources and the app's, writing R to
# target/generated-sources/r and the resource apk that Robolectric reads to target/resources.ap_.
set -euo pipefail
framework=$1
cd target
mkdir -p classes generated-sources/r
res=()
packages=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d classes; fi
  done
  if [ -d "$dir/res" ]; then
    # Debian's aapt rejects the short <id name="x"/> form.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$extra" -I "$framework" -J generated-sources/r -F resources.ap_
