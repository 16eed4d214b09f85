-- What the catalog screens read: the company "all" (id -1) that the code filters out and names in
-- its logs, and the setting for seat numbers with letters.
INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, INDEXTERNA, INDTIPO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (-1, 'TODAS', 0, 1, 1, SYSDATE, 1);
INSERT INTO CONSTANTE (CONSTANTE_ID, NOMBCONSTANTE, DESCCONSTANTE, INDTIPOCONSTANTE, VALORCONSTANTE, INDMANTENIMIENTOUSUARIO, ACTIVO, FECMODIF, USUARIO_ID)
VALUES (CONSTANTE_SEQ.NEXTVAL, 'NUM_ASIENTO_CON_LETRA', 'Numero do assento aceita letras', '1', 'false', 1, 1, SYSDATE, 1);
