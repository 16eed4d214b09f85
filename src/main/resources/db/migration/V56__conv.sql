-- Agreement (convenio) screens: the search and edit windows read this constant to offer the
-- selection lists of stops, routes, route groups, classes, users, points of sale, sales channel
-- types and granting bodies.
INSERT INTO CONSTANTE (CONSTANTE_ID, NOMBCONSTANTE, DESCCONSTANTE, INDTIPOCONSTANTE, VALORCONSTANTE,
                       INDMANTENIMIENTOUSUARIO, ACTIVO, FECMODIF, USUARIO_ID)
VALUES (CONSTANTE_SEQ.NEXTVAL, 'ATIVAR_NOVOSCAMPOS_DESCONTO', 'Listas de selecao nas telas de convenio', '1', 'true', 1, 1, SYSDATE, 1);
