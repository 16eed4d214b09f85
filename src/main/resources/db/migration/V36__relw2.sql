-- Reports of lines and schedules, origin and destination: the category of free child tickets,
-- which they leave out of the counts (constant GRATUIDADE_CRIANCA holds its id).
INSERT INTO CATEGORIA (CATEGORIA_ID, DESCCATEGORIA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8095, 'GRATUIDADE CRIANCA', 1, SYSDATE, 1);
INSERT INTO CONSTANTE (CONSTANTE_ID, NOMBCONSTANTE, DESCCONSTANTE, INDTIPOCONSTANTE, VALORCONSTANTE, INDMANTENIMIENTOUSUARIO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (CONSTANTE_SEQ.NEXTVAL, 'GRATUIDADE_CRIANCA', 'Categoria da gratuidade de crianca, fora das contagens dos relatorios', '1', '8095', 1, 1, SYSDATE, 1);
