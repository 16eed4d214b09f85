-- The coupon discount report reads CAMPANHACUPOMSORTEADO with native SQL only; its class
-- (entidad.CampanhaCupomSorteado) is no mapped entity, so the schema from the mappings lacks it.
-- Columns as the class names them.
CREATE TABLE CAMPANHACUPOMSORTEADO (
	CONVENIOCUPOMSORTEADO_ID NUMBER(15) PRIMARY KEY,
	CONVENIO_ID NUMBER(15),
	EMPRESA_ID NUMBER(7),
	PUNTOVENTA_ID NUMBER(15),
	BOLETOSORTEADO_ID NUMBER(15),
	BOLETOCUPOM_ID NUMBER(15),
	CODIGOCUPOM VARCHAR2(30),
	FECMODIF DATE,
	USUARIO_ID NUMBER(7),
	ACTIVO NUMBER(1),
	FECCREACION DATE
);
-- The contract detail report's native SQL reads the voucher passenger's document type, number and
-- surname, which the Voucher entity does not map.
ALTER TABLE VOUCHER ADD COLUMN IF NOT EXISTS DOC_PASSAGEIRO VARCHAR2(20);
ALTER TABLE VOUCHER ADD COLUMN IF NOT EXISTS NUM_DOC_PASSAGEIRO VARCHAR2(30);
ALTER TABLE VOUCHER ADD COLUMN IF NOT EXISTS SOBRENOME_PASSAGEIRO VARCHAR2(100);
-- It also reads the contract's company and the cash entry's voucher, which the ContratoCorporativo
-- and CaixaContrato entities do not map.
ALTER TABLE CONTRATO_CORPORATIVO ADD COLUMN IF NOT EXISTS EMPRESA_ID NUMBER(7);
ALTER TABLE CAIXA_CONTRATO ADD COLUMN IF NOT EXISTS VOUCHER_ID NUMBER(15);
-- The purchase history report's native SQL joins the buying customer of the cash row, which the
-- Caja entity does not map.
ALTER TABLE CAJA ADD COLUMN IF NOT EXISTS CLIENTECOMPRADOR_ID NUMBER(15);
