-- The seed device is completed as the device window saves one: its blocked, maintenance and
-- written-off flags set (all off) and the saving user (ADMIN), so the device list can show it.
UPDATE DISPOSITIVO_EMBARCADA SET IND_DISP_BLOQUEADO = 0, IND_DISP_MANUTENCAO = 0, IND_DISP_BAIXADO = 0,
USUARIO_ID = (SELECT u.USUARIO_ID FROM USUARIO u WHERE u.CVEUSUARIO = 'ADMIN')
WHERE IMEI = '350000000000001' AND IND_DISP_BLOQUEADO IS NULL;
