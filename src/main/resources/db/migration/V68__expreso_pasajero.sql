-- The passengers of an express request, written by the sales site; the Documentos screen's passenger
-- list reads them with native SQL only, so no entity maps the table and the schema from the mappings lacks it.
CREATE TABLE EXPRESO_PASAJERO (
	EXPRESOPASAJERO_ID NUMBER(15) PRIMARY KEY,
	SOLICITUDEXPRESO_ID NUMBER(10) NOT NULL REFERENCES SOLICITUD_EXPRESO (SOLICITUDEXPRESO_ID),
	NOMBPASAJERO VARCHAR2(100),
	NUMIDENTIFICACION VARCHAR2(30)
);
CREATE SEQUENCE EXPRESO_PASAJERO_SEQ;
