#!/usr/bin/env bash
# Deja lista la base de datos local: instala MariaDB (paquetes de Debian) si falta, inicia el
# servidor si no está corriendo y crea la base, su usuario y el esquema cuando no existen.
# Los datos que ya están se dejan como están.
# Uso: db/iniciar.sh [base] [--recrear]   (base: app_db; --recrear la borra antes, para pruebas)
set -euo pipefail
base=${1:-app_db}
recrear=${2:-}
dir=$(cd "$(dirname "$0")" && pwd)
como_root=""
[ "$(id -u)" -eq 0 ] || como_root=sudo

if [ ! -x /usr/sbin/mariadbd ]; then
    $como_root apt-get update
    DEBIAN_FRONTEND=noninteractive $como_root apt-get install -y mariadb-server
fi

if ! $como_root mariadb-admin ping --silent >/dev/null 2>&1; then
    $como_root service mariadb start >/dev/null 2>&1 || {
        $como_root mkdir -p /run/mysqld && $como_root chown mysql:mysql /run/mysqld
        $como_root nohup mariadbd-safe --user=mysql >/dev/null 2>&1 &
    }
    for _ in $(seq 1 60); do
        $como_root mariadb-admin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
fi

sql() { $como_root mariadb -N -e "$1"; }
[ "$recrear" = "--recrear" ] && sql "DROP DATABASE IF EXISTS \`$base\`"
sql "CREATE DATABASE IF NOT EXISTS \`$base\` CHARACTER SET utf8mb4;
     CREATE USER IF NOT EXISTS 'db_user'@'localhost' IDENTIFIED BY 'CHANGE_ME';
     CREATE USER IF NOT EXISTS 'db_user'@'127.0.0.1' IDENTIFIED BY 'CHANGE_ME';
     GRANT ALL ON \`$base\`.* TO 'db_user'@'localhost';
     GRANT ALL ON \`$base\`.* TO 'db_user'@'127.0.0.1';"
tablas=$(sql "SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = '$base'")
if [ "$tablas" -eq 0 ]; then
    $como_root mariadb "$base" < "$dir/schema.sql"
    echo "Base $base creada."
fi
