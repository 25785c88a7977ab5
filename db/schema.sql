-- Esquema de la base de datos del sistema Tenis de Mesa Ñuble (MySQL / MariaDB).
-- db/iniciar.sh lo carga en una base vacía.

CREATE TABLE usuario (
    nombre_usuario VARCHAR(49) NOT NULL,
    password VARCHAR(49) NOT NULL
);

CREATE TABLE club (
    id_club INT AUTO_INCREMENT PRIMARY KEY,
    nombre_club VARCHAR(49)
);

CREATE TABLE liga (
    id_liga INT AUTO_INCREMENT PRIMARY KEY,
    nombre_liga VARCHAR(49),
    estado_liga VARCHAR(20)
);

CREATE TABLE categoria (
    id_categoria INT AUTO_INCREMENT PRIMARY KEY,
    nombre_categoria VARCHAR(49)
);

-- JugadorDAO.obtenerDatos lee SELECT * por posición: el orden de las columnas importa.
CREATE TABLE jugador (
    rut INT PRIMARY KEY,
    mano_habil VARCHAR(20),
    puntaje_acumulado INT,
    id_club INT,
    nombre VARCHAR(49),
    madero VARCHAR(49),
    goma_derecho VARCHAR(49),
    goma_reves VARCHAR(49),
    telefono VARCHAR(14),
    imagen VARCHAR(199)
);

CREATE TABLE torneo (
    id_torneo INT AUTO_INCREMENT PRIMARY KEY,
    id_liga INT,
    id_categoria INT,
    nombre VARCHAR(49),
    fecha DATE
);

CREATE TABLE grupo (
    id_grupo INT AUTO_INCREMENT PRIMARY KEY,
    id_torneo INT,
    cant_jugadores INT,
    primer_lugar INT NULL,
    segundo_lugar INT NULL,
    numero_grupo INT
);

CREATE TABLE jugador_grupo (
    rut_jugador INT,
    id_grupo INT,
    prioridad INT
);

CREATE TABLE partido (
    id_partido INT AUTO_INCREMENT PRIMARY KEY,
    rut_jugador1 INT,
    rut_jugador2 INT
);

CREATE TABLE partido_grupo (
    id_partido INT,
    id_grupo INT
);

CREATE TABLE set_partido (
    nro_set INT,
    id_partido INT,
    puntos_jugador1 INT,
    puntos_jugador2 INT
);

CREATE TABLE llave (
    id_llave INT AUTO_INCREMENT PRIMARY KEY,
    id_torneo INT,
    cantidad_jugadores INT,
    estado VARCHAR(20)
);

CREATE TABLE partido_llave (
    id_llave INT,
    prioridad INT,
    fase INT,
    id_partido INT
);

CREATE TABLE llave_tercero (
    id_llave INT,
    id_partido INT
);

-- lugar_jugador es un número (1..128, 0 sin ranking, -1 WO, -2 Bye).
CREATE TABLE bonificacion (
    id_categoria INT,
    lugar_jugador INT,
    bonificacion INT
);

-- lugar_jugador es texto: '1°', '5°-8°', 'Grupo'...
CREATE TABLE puntajes (
    id_categoria INT,
    lugar_jugador VARCHAR(20),
    puntaje INT
);

CREATE TABLE ranking (
    id_torneo INT,
    rut_jugador INT,
    puntaje INT,
    bonificacion INT
);

CREATE TABLE sanciones (
    rut_jugador INT,
    id_torneo INT,
    puntaje_descontar INT
);

-- Una fila por cada set de un partido de grupo.
CREATE VIEW resultado AS
SELECT partido_grupo.id_grupo, partido.id_partido, partido.rut_jugador1, partido.rut_jugador2,
       set_partido.nro_set, set_partido.puntos_jugador1, set_partido.puntos_jugador2
FROM partido
JOIN partido_grupo ON partido.id_partido = partido_grupo.id_partido
JOIN set_partido ON partido.id_partido = set_partido.id_partido;

-- Jugadores ficticios que usa la llave, y el usuario para ingresar al sistema.
INSERT INTO jugador (rut, nombre, puntaje_acumulado, id_club) VALUES (-1, 'WOO', 0, 0), (-2, 'BYE', 0, 0);
INSERT INTO usuario (nombre_usuario, password) VALUES ('admin', 'admin');
