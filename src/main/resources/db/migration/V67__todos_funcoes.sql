-- The "all" rows (id -1) that the code reads by id: the pricing windows add them to a new pricing
-- (brand, class, point of sale and its type, route, market), the channel restriction windows and
-- services read the point of sale, stop, route and granting body, and the class screens the class.
INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (-1, 'TODAS', -1, 1, SYSDATE, 1);
INSERT INTO CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF, USUARIO_ID) VALUES (-1, 'TODOS', 1, SYSDATE, 1);
INSERT INTO PARADA (PARADA_ID, DESCPARADA, CVEPARADA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (-1, 'TODOS', 'TODOS', 1, SYSDATE, 1);
INSERT INTO TIPO_PTOVTA (TIPOPTOVTA_ID, DESCTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (-1, 'TODOS', 1, SYSDATE, 1);
INSERT INTO PUNTO_VENTA (PUNTOVENTA_ID, NOMBPUNTOVENTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (-1, 'TODOS', 1, SYSDATE, 1);
INSERT INTO ORGAO_CONCEDENTE (ORGAOCONCEDENTE_ID, DESCORGAO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (-1, 'TODOS', 1, SYSDATE, 1);
INSERT INTO RUTA (RUTA_ID, DESCRUTA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (-1, 'TODOS', 1, SYSDATE, 1);
-- The category that the pricing windows add to a new pricing (id 1, the adult category of
-- CategoriaCtrlServiceImpl.CATEGORIA_ADULTO); new categories are numbered after it.
INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (1, 'ADULTO', 1, SYSDATE, 1);
ALTER SEQUENCE CATEGORIA_SEQ RESTART WITH 100;
-- The functions' names in capitals, as the profile window's permission search reads them (it looks
-- for the upper-cased word).
UPDATE FUNCION_SISTEMA SET NOMBFUNCION = UPPER(NOMBFUNCION);
