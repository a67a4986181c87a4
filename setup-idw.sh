#!/bin/bash
# Installs InfoNode Docking Windows (not on Maven Central) from Debian's libidw-java
# into the local Maven repository as net.infonode:idw:1.6.1.
set -e
if [ ! -f /usr/share/java/idw.jar ]; then
	apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -q libidw-java
fi
if [ ! -f "$HOME/.m2/repository/net/infonode/idw/1.6.1/idw-1.6.1.jar" ]; then
	mvn -q -B install:install-file -Dfile=/usr/share/java/idw.jar \
		-DgroupId=net.infonode -DartifactId=idw -Dversion=1.6.1 -Dpackaging=jar
fi
