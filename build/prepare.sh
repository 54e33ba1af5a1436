#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes into target/classes, links the app's resources with theirs by
# aapt into target/app.ap_ and the R classes, writes Robolectric's test_config.properties, and
# makes the TLS key of the servers' stand-in (stubs/server) and the trust store of the clients.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=()
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  [ -d "$d" ] || { unzip -qo "$a" -d "$d"; [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"; }
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I "$framework" -J "$t/generated-sources/r" -F "$t/app.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.cyvotia.iaats.basicdataapp
PROPS
tls="$t/stub-tls"
if [ ! -f "$tls/trust.p12" ]; then
  mkdir -p "$tls"
  keytool -genkeypair -alias portal -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
    -keystore "$tls/server.p12" -storepass changeit -dname CN=portal.example \
    -ext SAN=dns:portal.example,dns:upload-host.example,dns:upload.example,dns:listings.example
  keytool -exportcert -alias portal -keystore "$tls/server.p12" -storepass changeit -file "$tls/portal.cer"
  keytool -importcert -noprompt -alias portal -file "$tls/portal.cer" -storetype PKCS12 \
    -keystore "$tls/trust.p12" -storepass changeit
fi
