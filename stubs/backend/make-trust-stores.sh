#!/bin/sh
# Makes the local MQTT broker's key store and the app's trust store for it (see README "Back end
# replacements"): a self-signed certificate for localhost in stubs/backend/data/broker.p12 (PKCS12),
# and that certificate in src/main/assets/HW30MqServerClientTrust.bks (BKS, the type and password
# common/cow/MqttConfig.kt loads). Needs keytool and BouncyCastle's bcprov jar (from Maven Central;
# `mvn dependency:get -Dartifact=org.bouncycastle:bcprov-jdk18on:1.86` puts it in ~/.m2).
# Run from the project's root; the files it makes are committed.
set -e
BCPROV=${BCPROV:-$HOME/.m2/repository/org/bouncycastle/bcprov-jdk18on/1.86/bcprov-jdk18on-1.86.jar}
P12=stubs/backend/data/broker.p12
BKS=src/main/assets/HW30MqServerClientTrust.bks
PEM=$(mktemp)
rm -f "$P12" "$BKS"
mkdir -p "$(dirname "$BKS")"
keytool -genkeypair -alias broker -keyalg RSA -keysize 2048 -validity 36500 \
  -dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1 \
  -keystore "$P12" -storetype PKCS12 -storepass password -keypass password
keytool -exportcert -rfc -alias broker -keystore "$P12" -storepass password -file "$PEM"
keytool -importcert -noprompt -alias broker -file "$PEM" \
  -keystore "$BKS" -storetype BKS -storepass password \
  -providerclass org.bouncycastle.jce.provider.BouncyCastleProvider -providerpath "$BCPROV"
rm -f "$PEM"
