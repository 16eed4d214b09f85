-- What the stop screens read: the central node (id 1) that every stop saved from the stop and
-- population-centre windows is tied to, and one stop type for their type combo.
INSERT INTO NODO (NODO_ID, DESCNODO, INDCONTINGENCIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (1, 'CENTRAL', 0, 1, SYSDATE, 1);
INSERT INTO TIPO_PARADA (TIPOPARADA_ID, DESCTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (1, 'TERMINAL', 1, SYSDATE, 1);
-- A state and a city, for the city combo of the stop windows (a new stop must pick a city).
INSERT INTO ESTADO (ESTADO_ID, NOMBESTADO, CVEESTADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9121, 'SAO PAULO', 'SP', 1, SYSDATE, 1);
INSERT INTO CIUDAD (CIUDAD_ID, NOMBCIUDAD, ESTADO_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (9121, 'CAMPINAS', 9121, 1, SYSDATE, 1);
