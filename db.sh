#!/usr/bin/env bash
# Installs MariaDB when missing, starts it when not running, creates the database oa and its user,
# and loads src/main/resources/schema.sql afresh.
set -e
cd "$(dirname "$0")"
if ! command -v mysqld >/dev/null; then
	apt-get update && apt-get install -y mariadb-server
fi
if ! mysqladmin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	nohup mysqld_safe >/dev/null 2>&1 &
	for i in $(seq 60); do
		mysqladmin ping >/dev/null 2>&1 && break
		sleep 1
	done
fi
mysql -e "drop database if exists oa; create database oa character set utf8mb4;
	create user if not exists 'oa'@'localhost' identified by 'oa'; grant all on oa.* to 'oa'@'localhost';"
mysql oa < src/main/resources/schema.sql
