#!/usr/bin/env bash
# Run by Maven in generate-sources: takes apart the AARs that maven-dependency-plugin copied to
# target/aars (their classes into target/classes, the test-only ones into target/test-classes),
# then has Debian's aapt compile the app's resources with theirs into target/resources.ap_ and the
# R classes into target/generated-sources/aapt.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/aapt $t/aar-unpacked
res=(-S src/main/res)
packages=()
for aar in $t/aars/main/*.aar $t/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    into=$t/classes
    if [[ $aar == $t/aars/test/* ]]; then
        [[ -e $t/aars/main/$name.aar ]] && continue
        into=$t/test-classes
    fi
    dir=$t/aar-unpacked/$name
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -d "$into"
    [[ $into == $t/test-classes ]] && continue
    if [[ -d $dir/res && -n $(ls -A "$dir/res") ]]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$framework" -J $t/generated-sources/aapt -F $t/resources.ap_ ${extra:+--extra-packages "$extra"}
