/*
 * Validates and persists stations (Estacion) and their printers, linking station data access with
 * folio authorization. Saving checks stock, MAC, IMEI and box number before any write, then stamps
 * the logged-in user, the date and the active flag. After the write it asks the folio service to
 * check each printer and throws BusinessException when that service reports an error. Deletion is
 * a soft delete that also deactivates the station's SiTef entries after a stock check. Both stock
 * checks and the folio step depend on whether the GENERAR_ROTINA_FOLIOS custom is enabled; the
 * other methods hand queries to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EstacionDAO;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.EstacionImpresora;
import com.lanbemex.ventaboletos.entidad.EstacionSitef;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.TipoImpressora;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AutorizaFolioService;
import com.lanbemex.ventaboletos.service.EstacionService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.util.resource.Labels;

@Service("estacionService")
public class EstacionServiceImpl implements EstacionService{

    @Autowired
    private EstacionDAO estacionDAO;

    @Autowired
    private AutorizaFolioService autorizaFolioService;

    @Override
    public List<Estacion> obtenerTodos() {
        return estacionDAO.obtenerTodos();
    }

    @Override
    public Estacion obtenerID(Integer id) {
        return estacionDAO.obtenerID(id);
    }

    /**
     * Inserts the station when it has no id and updates it otherwise. Rollback is declared for
     * BusinessException, so a folio error raised after the DAO write rolls that write back: the
     * caller gets either the saved station or the exception.
     */
    @Override
    @Transactional(rollbackFor = BusinessException.class)
    public Estacion suscribirActualizar(Estacion estacion) throws BusinessException {

        // Runs before any write because it compares the station against the stored copy loaded by
        // id; a new station (null id) skips it.
        validarEstoqueUpdate(estacion);

        // A null or empty MAC or IMEI is not checked. The station's own id is passed with the
        // value, and any station the lookup returns is reported as a duplicate.
        if (estacion.getDescmac() != null && !estacion.getDescmac().isEmpty()) {
            validarDuplicidade(estacionDAO.buscarEstacionDuplicadaPorMAC(estacion.getDescmac(), estacion.getEstacionId()));
        }

        if (estacion.getImei() != null && !estacion.getImei().isEmpty()) {
            validarDuplicidade(estacionDAO.buscarEstacionDuplicadaPorIMEI(estacion.getImei(), estacion.getEstacionId()));
        }

        boolean esCajaDuplicado = false;
        // Only the first station found for this box number and point of sale is compared. For a
        // new station any match is a duplicate. For an existing one, a match is a duplicate only
        // when its id differs: saving id 7 with box 3 passes if the match is id 7 and fails if it
        // is id 9.
        List<Estacion> lsEstacion = estacionDAO.buscar(estacion.getNumcaja(), estacion.getPuntoVenta());
        if (!lsEstacion.isEmpty()) {
            if (estacion.getEstacionId() == null) {
                esCajaDuplicado = true;
            } else {
                esCajaDuplicado = !lsEstacion.get(0).getEstacionId().equals(estacion.getEstacionId());
            }
        }

        if (esCajaDuplicado) {
            throw new BusinessException("estacionServiceImpl.msg.cajaDuplicado");
        }

        // Every save sets these audit fields and always makes the station active again.
        estacion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        estacion.setFecmodif(Calendar.getInstance().getTime());
        estacion.setActivo(Boolean.TRUE);


        // Taken before the save, so it reflects the printers as the caller sent them: a fiscal
        // printer with no id counts as new.
        boolean isNuevaFiscal = validacionNuevaImpressoraFiscal(estacion);

        if (estacion.getEstacionId() == null) {
            estacion = estacionDAO.suscribir(estacion);
        } else {
            estacion = estacionDAO.actualizacion(estacion);
        }

        // A failed folio write ("MSG.Error") stops the loop, so a later printer cannot hide it.
        // Otherwise only the last printer's result is kept: a printer that already has its folio
        // does not block a new fiscal printer added after it.
        String errorNoChequeFolio = null;
        for (EstacionImpresora ei : estacion.getLsEstacionImpresora()) {

            boolean isImpressoraFiscal = validacionImpressoraFiscal(ei);

            if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.GENERAR_ROTINA_FOLIOS.getDescricao())) {
                errorNoChequeFolio = autorizaFolioService.noChequeFolioPreimpresos(ei, false);
            } else {
                if ((isImpressoraFiscal && isNuevaFiscal) ||
                        (estacion.getIndStockCentral() != null && estacion.getIndStockCentral() && isImpressoraFiscal)) {
                    errorNoChequeFolio = autorizaFolioService.noChequeFolioPreimpresos(ei, true);
                }
            }
            if ("MSG.Error".equals(errorNoChequeFolio)) {
                break;
            }
        }

        // A blank result passes, including null when no printer was checked; any other text
        // becomes the exception message and triggers the rollback.
        if (StringUtils.isNotBlank(errorNoChequeFolio)) {
            throw new BusinessException(errorNoChequeFolio);
        }

        return estacion;
    }

    /**
     * Shared by the MAC and IMEI checks. A null argument means no conflict; a non-null one throws
     * a localized message that names the other station's description and box number, each on its
     * own line.
     */
    private void validarDuplicidade(Estacion estacionValidacao) throws BusinessException {
        Boolean esMacDuplicado = Boolean.FALSE;
        String nomeEstacao="";
        Long numeroCaixa =0L;
        if(estacionValidacao != null){
            nomeEstacao=estacionValidacao.getDescestacion();
            numeroCaixa=estacionValidacao.getNumcaja();
           esMacDuplicado = Boolean.TRUE;
        }
         if (esMacDuplicado) {
             StringBuilder msg=new StringBuilder();
             msg.append(Labels.getLabel("estacionServiceImpl.msg.macDuplicado"));
             msg.append("\n");
             msg.append(Labels.getLabel("estacionServiceImpl.msg.macDuplicado.descricaoEstacao"));
             msg.append(nomeEstacao);

             msg.append("\n");
             msg.append(Labels.getLabel("estacionServiceImpl.msg.macDuplicado.numeroCaixa"));
             msg.append(numeroCaixa.toString());
             throw new BusinessException(msg.toString());
        }
    }

    /**
     * Returns true as soon as one printer has a fiscal type and no id yet; an empty printer list
     * gives false.
     */
    private boolean validacionNuevaImpressoraFiscal(Estacion e) {
        for (EstacionImpresora ei : e.getLsEstacionImpresora()) {
            if (TipoImpressora.getTipoImpressoraFiscal(ei.getTipoImpressora()) != null && ei.getEstacionImpresoraId() == null) {
                return true;
            }
        }
        return false;
    }

    private boolean validacionImpressoraFiscal(EstacionImpresora ei) {

        if (TipoImpressora.getTipoImpressoraFiscal(ei.getTipoImpressora()) != null) {
            return true;
        }
        return false;
    }

    /**
     * Non-fiscal printer types are ignored; only fiscal ones have their automatic folios returned
     * through the folio service.
     */
    @Override
    public void devolverFoliosAutomaticosImpressoraFiscal(EstacionImpresora ei) {
        if (TipoImpressora.getTipoImpressoraFiscal(ei.getTipoImpressora()) != null) {
            autorizaFolioService.devolverFoliosAutomaticosImpressoraFiscal(ei);
        }
    }

    /**
     * Applies only when the folio routine custom is off. If the stored station had a point of sale
     * and the incoming one differs, the move is refused when the DAO reports stock at the old
     * point of sale.
     */
    private void validarEstoqueUpdate(Estacion estacion) throws BusinessException {
        if (estacion.getEstacionId() == null)
            return;

        if (!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.GENERAR_ROTINA_FOLIOS.getDescricao())) {
            // verifica se o campo puntoVenta teve alteração
            Estacion estacionPuntoVentaAnterior = estacionDAO.obtenerID(estacion.getEstacionId());
            if (estacionPuntoVentaAnterior.getPuntoVenta() != null &&
                    !estacionPuntoVentaAnterior.getPuntoVenta().equals(estacion.getPuntoVenta())) {
                if (estacionDAO.temEstoque(estacionPuntoVentaAnterior.getPuntoVenta(), estacion)) {
                    throw new BusinessException("estacionServiceImpl.msg.hayStock");
                }
            }
        }
    }

    /**
     * Checks stock at the station's current point of sale, and only when the folio routine custom
     * is off.
     */
    private void validarEstoqueBorrar(Estacion estacion) throws BusinessException {
        if (!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.GENERAR_ROTINA_FOLIOS.getDescricao())) {
            if (estacionDAO.temEstoque(estacion.getPuntoVenta(), estacion)) {
                throw new BusinessException("estacionServiceImpl.msg.hayStock.borrar");
            }
        }
    }

    /**
     * Soft delete: the station and each SiTef entry are marked inactive with the current user and
     * time, and a null SiTef list is skipped. Only the station itself is passed to the DAO update.
     */
    @Override
    @Transactional
    public void borrar(Estacion entidad) throws BusinessException {

        validarEstoqueBorrar(entidad);

        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);

        if (entidad.getEstacionSitefList() != null) {
            for (EstacionSitef es : entidad.getEstacionSitefList()) {
                es.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
                es.setFecmodif(Calendar.getInstance().getTime());
                es.setActivo(Boolean.FALSE);
            }
        }

        estacionDAO.actualizacion(entidad);
    }

    @Override
    public List<Estacion> buscar(String descEstacion, String descMac,
            Long nunCaja, PuntoVenta pv) {
        return estacionDAO.buscar(descEstacion, descMac, nunCaja, pv);
    }

    @Override
    public List<Estacion> buscar(String descMac) {
        return estacionDAO.buscar(descMac);
    }

    @Override
    public Estacion buscarPorIMEI(String imei) {
        return estacionDAO.buscarPorIMEI(imei);
    }


    /**
     * Trims whitespace from both ends, removes hyphens and parses the rest as hexadecimal: " AA-BB
     * " becomes "AABB", which is 43707. Any other non-hex character, such as a colon, makes
     * Long.parseLong throw NumberFormatException.
     */
    @Override
    public Long getDecimalMAC(String mac) {
        mac = mac.trim();
        mac = mac.replace("-", "");
        return Long.parseLong(mac, 16);
    }

    @Override
    public List<Estacion> buscarEstaciones(PuntoVenta puntoVenta) {
        List<Estacion> estaciones = estacionDAO.buscarEstaciones(puntoVenta);

        return estaciones;
    }

    @Override
    public List<Estacion> buscarEstaciones(List<PuntoVenta> lsPuntoVenta) {
        return estacionDAO.buscarEstaciones(lsPuntoVenta);
    }

    @Override
    public List<Estacion> buscarEstacionesStockCentral(PuntoVenta puntoVenta) {
        List<Estacion> estaciones = estacionDAO.buscarEstacionesStockCentral(puntoVenta);

        return estaciones;

    }

}
