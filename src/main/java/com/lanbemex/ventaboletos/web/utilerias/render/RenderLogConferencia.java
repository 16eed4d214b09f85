/*
 * Renders one LogConferenciaVO as a fifteen-cell row. The cells are status, movement date, system
 * folio, operation number, event type, note, debit or credit, informative type, price, type
 * description, log id, pending item, date behaviour, change time and user name. The movement date
 * shows only the day, while the change time adds hours and minutes. The price goes through
 * BigDecimalUtil with the application locale, and the record is kept on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.vo.comissao.LogConferenciaVO;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderLogConferencia implements ListitemRenderer {

    public void render(Listitem lstm, Object o) throws Exception {
        LogConferenciaVO logConferencia = (LogConferenciaVO) o;

        // Status
        Listcell lc = new Listcell(logConferencia.getStatusDescricao());
        lc.setParent(lstm);

        // Data
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        // The conference and its movement date are read directly, so both must be set. The
        // formatter is created on each call, so no formatter is shared between rows.
        lc = new Listcell(formato.format(logConferencia.getConferencia().getDatamovimento()));
        lc.setParent(lstm);

        // Número Identificação
        lc = new Listcell(logConferencia.getNumfoliosistema());
        lc.setParent(lstm);

        // Num Operação
        lc = new Listcell(logConferencia.getNumoperacion());
        lc.setParent(lstm);

        // Tipo de Evento
        lc = new Listcell(logConferencia.getDesctipoevento());
        lc.setParent(lstm);

        // Observação
        lc = new Listcell(logConferencia.getObservacao());
        lc.setParent(lstm);

        // Débito/Crédito
        lc = new Listcell(logConferencia.getDescdebitocredito());
        lc.setParent(lstm);

        // Tipo
        lc = new Listcell(logConferencia.getDesctipoinformativo());
        lc.setParent(lstm);

        // Preço
        lc = new Listcell(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(logConferencia.getPreco(),
                LocaleUtil.getLocale()));
        lc.setParent(lstm);

	// Tipo
	lc = new Listcell(logConferencia.getTipoDescricao());
	lc.setParent(lstm);

        // ID
        lc = new Listcell(logConferencia.getLogconferenciaId() != null ? String.valueOf(logConferencia.getLogconferenciaId()) : ""); 
        // A null log id gives an empty cell; otherwise the id is turned into text with
        // String.valueOf.
        lc.setParent(lstm);
        
        // Pendência
        lc = new Listcell(logConferencia.getDescpendencia());
        lc.setParent(lstm);
        
        // Comportamiento data
        lc = new Listcell(logConferencia.getDescComportamentoData());
        lc.setParent(lstm);
        
        // Data Alteração
        lc = new Listcell(DateUtil.getStringDate(logConferencia.getFecmodif(), "dd/MM/yyyy HH:mm"));
        lc.setParent(lstm);
        
        // Nome Usuario
        lc = new Listcell(logConferencia.getNombusuario());
        lc.setParent(lstm);

        
        lstm.setAttribute("data", logConferencia);
    }

}
