-- The mobile top-up (RV hub) report reads RECARGA_CELULAR with native SQL only; no entity maps it,
-- so the schema from the mappings lacks it. Columns as the report reads them.
CREATE TABLE RECARGA_CELULAR (
	RECARGACELULAR_ID NUMBER(15) PRIMARY KEY,
	CREATED_AT TIMESTAMP,
	AREA_CODE VARCHAR2(3),
	CELL_PHONE_NUMBER VARCHAR2(15),
	STATUS VARCHAR2(20),
	RVHUB_ID VARCHAR2(60),
	EVENTOEXTRA_ID NUMBER(15),
	USUARIO_ID NUMBER(7)
);
