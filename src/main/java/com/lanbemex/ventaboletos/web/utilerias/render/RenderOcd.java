/*
 * Fills one list row for an OcdVO: a checkbox cell, then movement date, operation number, system
 * folio, payment date, amount to pay, penalty, status and user login, and stores the VO under
 * "data". Rendering also changes the VO, setting conferido from whether a log conferencia id
 * exists.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.vo.comissao.OcdVO;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para Ocd
 *
 */
public class RenderOcd implements ListitemRenderer {

	public void render(final Listitem lstm, Object o) throws Exception {
		OcdVO ocd = (OcdVO) o;
		Listcell lc;

		ocd.setConferido(ocd.getLogconferenciaId() != null);
		Listcell lc2 = new Listcell();
		// The first cell is always added but holds a checkbox only when the tab requires checking;
		// its id is the OCD id as text, so OCD 42 gives "42", and ids must be unique within the ZK
		// ID space.
		if ( ocd.isExigeConferenciaAba()) {
			Checkbox chk = new Checkbox();
			chk.setId(ocd.getOcdId() + "");
			chk.setChecked(ocd.isConferido());
			chk.setParent(lc2);
		}

		lc2.setParent(lstm);
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

		lc = new Listcell(formato.format(ocd.getConferencia()
				.getDatamovimento()));
		lc.setParent(lstm);
		lc = new Listcell(ocd.getNumoperacion());
		lc.setParent(lstm);

		lc = new Listcell(ocd.getNumFolioSistema());
		lc.setParent(lstm);

		// A null payment date leaves an empty cell.
		lc = new Listcell(ocd.getFecpago() != null ? DateUtil
				.getStringDate(ocd.getFecpago(), "dd/MM/yyyy") : "");
		lc.setParent(lstm);

		lc = new Listcell(BigDecimalUtil
				.getBigDecimalToStringDouble2CasasDecimaisFormatado(
						ocd.getValorPagar(), LocaleUtil.getLocale()));
		lc.setParent(lstm);

		lc = new Listcell(BigDecimalUtil
				.getBigDecimalToStringDouble2CasasDecimaisFormatado(
						ocd.getPenalizacion(), LocaleUtil.getLocale()));
		lc.setParent(lstm);

		lc = new Listcell(ocd.getStatusDescricao());
		lc.setParent(lstm);

		lc = new Listcell(ocd.getNombusuarioLogin());
		lc.setParent(lstm);

		lstm.setAttribute("data", ocd);
	}

}
