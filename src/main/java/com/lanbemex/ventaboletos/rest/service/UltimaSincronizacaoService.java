/*
 * Records the app version and time of a device's last sync, finding the device by IMEI, then
 * returns the device view built by SincronizarService. The update and the rebuild run in one
 * transaction. An unknown IMEI returns a value object holding just a not-found message instead of
 * throwing. Any other exception, including a date-parsing one, is rethrown as
 * ServiceEmbarcadaException.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.ventaboletos.dao.DispositivoEmbarcadaDAO;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarDispositivo;
import com.lanbemex.ventaboletos.rest.bean.ParamsUltimaSincDispositivo;
import com.lanbemex.ventaboletos.rest.service.exception.ServiceEmbarcadaException;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.embarcada.DispositivoEmbarcadaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ultimaSincronizacaoService")
public class UltimaSincronizacaoService {
  private static Logger log = LogManager.getLogger(UltimaSincronizacaoService.class);

  @Autowired
  private SincronizarService sincronizarService;

  @Transactional
  public DispositivoEmbarcadaVO registrarUltimaSincronizaco(ParamsUltimaSincDispositivo params) throws ServiceEmbarcadaException{
    try{
      DispositivoEmbarcadaDAO dispositivoEmbarcadaDAO = (DispositivoEmbarcadaDAO)AppContext.getApplicationContext().getBean("dispositivoEmbarcadaDAO");

      DispositivoEmbarcada dispositivo = dispositivoEmbarcadaDAO.buscarImei(params.getImei());

      // No device has this IMEI, so nothing is written and the caller gets a message instead of
      // data.
      if(dispositivo == null){
        DispositivoEmbarcadaVO dispositivoVo = new DispositivoEmbarcadaVO();
        dispositivoVo.setMsg("Dispositivo não encontrado");
        return dispositivoVo;
      }

      dispositivo.setVersaoUltimaSinc(params.getVersao());
      // The incoming date string is expected in the DateUtil.formatJson pattern.
      dispositivo.setDataUltimaSinc(DateUtil.getDateFromString(params.getDataUltimaSinc(), DateUtil.formatJson));
      dispositivoEmbarcadaDAO.actualizacion(dispositivo);

      log.info("Dispositivo Sincronizado: " + dispositivo.toString());

      ParamsSincronizarDispositivo parametro = new ParamsSincronizarDispositivo();
      parametro.setImei(params.getImei());
      // The reply is rebuilt from the IMEI alone, after the update and inside the same
      // transaction, rather than from the entity just saved.
      DispositivoEmbarcadaVO vo = sincronizarService.getDispositivoEmbarcada(parametro);
      return vo;

    }catch (Exception e) {
      // Only the message is kept; the original exception is not attached as the cause.
      throw new ServiceEmbarcadaException(e.getMessage());
    }
  }
}
