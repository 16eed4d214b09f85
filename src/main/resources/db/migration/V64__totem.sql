-- The totem settings screen reads its key/value rows as it opens (with none it only shows a
-- message): quick sale starts disabled.
INSERT INTO CONF_TOTEM (CONFTOTEM_ID, CHAVE, VALOR, ACTIVO, FECMODIF, USUARIO_ID) VALUES (CONF_TOTEM_SEQ.NEXTVAL, 'isVendaRapidaHabilitado', 'false', 1, SYSDATE, 1);
