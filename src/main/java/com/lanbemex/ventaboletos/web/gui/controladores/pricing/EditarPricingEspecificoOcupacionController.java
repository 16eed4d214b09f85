/*
 * Edits one occupancy-range entry of a specific pricing inside a dialog. The opener passes the
 * parent pricing, the entry, its listbox and an edit flag as execution arguments. doAfterCompose
 * reads them and fills the four decimal textboxes from the entry. The add button accepts exactly
 * one of discount or fare, copies the fields into the entry and stamps the logged user and time.
 * It then reloads the parent pricing through the service, places the entry in the parent's
 * occupancy list, updates or appends the row in the opener's listbox and closes. No save call is
 * made here; the entry only goes into the parent's list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoOcupacion;
import com.lanbemex.ventaboletos.service.PricingEspecificoService;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;

@Controller("editarPricingEspecificoOcupacionController")
@Scope("prototype")
public class EditarPricingEspecificoOcupacionController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger
			.getLogger(EditarPricingEspecificoOcupacionController.class);
	/**
	 * Parent pricing received from the opener; on save it is replaced by a freshly loaded copy
	 * when it already has an id.
	 */
	private PricingEspecifico pricingEspecifico;
	/**
	 * Entry being edited; it must be non-null on open, since doAfterCompose reads its values
	 * without a null check.
	 */
	private PricingEspecificoOcupacion pricingEspecificoOcupacion;
	/**
	 * Listbox of the opening window; rows are updated or appended there, not in this dialog.
	 */
	private MyListbox pricingListEspOcupacion;

	private MyTextboxDecimal tarifa;
	private MyTextboxDecimal desconto;
	private MyTextboxDecimal ocupacioninicial;
	private MyTextboxDecimal ocupacionfinal;
	
	/**
	 * Set by the opener: true routes the result to updateItem, false to addItemNovo.
	 */
	private Boolean isEdicao;

	@Autowired
	private PricingEspecificoService pricingEspecificoService;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Arguments are read before super.doAfterCompose runs, so the fields already hold them
		// while the page is composed.
		pricingEspecifico = (PricingEspecifico) Executions.getCurrent()
				.getArg().get("pricingEspecifico");
		pricingEspecificoOcupacion = (PricingEspecificoOcupacion) Executions
				.getCurrent().getArg().get("pricingEspecificoOcupacion");
		pricingListEspOcupacion = (MyListbox) Executions.getCurrent().getArg()
				.get("pricingListEspOcupacion");
		
		isEdicao = (Boolean) Executions.getCurrent().getArg().get("isEdicao");

		super.doAfterCompose(comp);

		// Values are formatted for the pt-BR locale by BigDecimalUtil before they go into the
		// textboxes.
		Locale locale = new Locale("pt", "BR");

		// Fields are only filled when the entry has a fare or a discount, and each null value
		// becomes an empty string. A blank new entry leaves every textbox as composed, the
		// occupancy bounds included.
		if ((pricingEspecificoOcupacion.getTarifa() != null)
				|| (pricingEspecificoOcupacion.getDescuento() != null)) {
			tarifa.setValue(pricingEspecificoOcupacion.getTarifa() == null ? "" :BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(pricingEspecificoOcupacion
					.getTarifa(), locale));
			ocupacioninicial.setValue(pricingEspecificoOcupacion.getOcupacioninicial() == null ? "" : BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(pricingEspecificoOcupacion
					.getOcupacioninicial(), locale));
			ocupacionfinal.setValue(pricingEspecificoOcupacion.getOcupacionfinal() == null ? "" : BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(pricingEspecificoOcupacion
					.getOcupacionfinal(), locale));
			desconto.setValue(pricingEspecificoOcupacion.getDescuento() == null ? "" :BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(pricingEspecificoOcupacion
					.getDescuento(), locale));

		}
	}

	public void onClick$btnAdicionarPricingEspOcup(Event ev) throws Exception {
		// Reading the values triggers the field constraints
		tarifa.getValue();
		ocupacioninicial.getValue();
		ocupacionfinal.getValue();
		desconto.getValue();

		// Exactly one of discount and fare is accepted: both empty or both filled shows an error
		// and keeps the window open. For example, fare "10,00" with an empty discount goes on to
		// save.
		if (desconto.getValue().equals("") && tarifa.getValue().equals(""))
			Messagebox.show("Não é possivel salvar pricing.\n"
					+ " O campo desconto ou Tarifa deve ser preenchido!",
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-error");
		else if (!desconto.getValue().equals("")
				&& !tarifa.getValue().equals(""))
			Messagebox
					.show(
							"Não é possivel salvar pricing.\n"
									+ " Os campos Desconto e Tarifa Não devem ser preenchido ao mesmo tempo!",
							Labels
									.getLabel("editarPricingController.window.title"),
							Messagebox.OK, "z-msgbox z-msgbox-error");
		else {
			try {
				// An entry without an id is swapped for a new object before the fields are copied,
				// so the object the opener passed is left unchanged.
				if (pricingEspecificoOcupacion.getPricingEspecificoOcupacionId() == null)
					pricingEspecificoOcupacion = new PricingEspecificoOcupacion();

				pricingEspecificoOcupacion.setTarifa(tarifa.getValueDecimal());
				pricingEspecificoOcupacion
						.setOcupacioninicial(ocupacioninicial.getValueDecimal());
				pricingEspecificoOcupacion
						.setOcupacionfinal(ocupacionfinal.getValueDecimal());
				pricingEspecificoOcupacion.setPricingEspecifico(pricingEspecifico);
				pricingEspecificoOcupacion.setDescuento(desconto.getValueDecimal());
				// Each save stamps the logged user, the current time and active=true, whatever the
				// entry held before.
				pricingEspecificoOcupacion.setUsuarioId(UsuarioLogado
						.getUsuarioLogado().getUsuarioId());
				pricingEspecificoOcupacion.setFecmodif(Calendar.getInstance()
						.getTime());
				pricingEspecificoOcupacion.setActivo(true);
				
				// When the parent has an id, it is reloaded through the service, so the occupancy
				// list comes from the loaded copy; a parent without an id is used as passed.
				if (pricingEspecifico!=null && pricingEspecifico.getPricingespecificoId() != null)
					pricingEspecifico = pricingEspecificoService.obtenerID(pricingEspecifico.getPricingespecificoId());
				

				// Hibernate.initialize forces lazy proxies to load so the list can be read within
				// this call.
				Hibernate.initialize(pricingEspecifico);
				Hibernate.initialize(pricingEspecificoOcupacion);
				
				List<PricingEspecificoOcupacion> peoList = null;
				
				// A null or empty list is replaced with a new ArrayList that is set back on the
				// parent below.
				if (pricingEspecifico.getPricingEspecificoOcupacionsList() != null && !pricingEspecifico.getPricingEspecificoOcupacionsList().isEmpty())
					peoList = pricingEspecifico.getPricingEspecificoOcupacionsList();
				else
					peoList = new ArrayList<PricingEspecificoOcupacion>();
				
				// Matching uses the entity's equals. A saved entry found in the list is replaced
				// at its index, and any entry not in the list is appended. A new entry that
				// already equals a member is not added.
				if (pricingEspecificoOcupacion.getPricingEspecificoOcupacionId() != null && peoList.contains(pricingEspecificoOcupacion)) {
					int index = peoList.indexOf(pricingEspecificoOcupacion);
					if (index >= 0)
						peoList.set(index, pricingEspecificoOcupacion);
				}
				else if (!peoList.contains(pricingEspecificoOcupacion))
					peoList.add(pricingEspecificoOcupacion);
				
				pricingEspecifico.setPricingEspecificoOcupacionsList(peoList);
				
				// isEdicao is unboxed here, so the opener must pass it.
				if (isEdicao)
					pricingListEspOcupacion.updateItem(pricingEspecificoOcupacion);
				else
					pricingListEspOcupacion.addItemNovo(pricingEspecificoOcupacion);
				
				// The window closes only on success; any exception in this block is logged and the
				// dialog stays open with no message.
				closeWindow();
				
				
			} catch (Exception ex) {
				log.error("Erro ao adicionar pricing Pricing Especifico Ocupacion: ", ex);

			}
		}
	}

	public MyTextboxDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(MyTextboxDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public MyTextboxDecimal getOcupacioninicial() {
		return ocupacioninicial;
	}

	public void setOcupacioninicial(MyTextboxDecimal ocupacioninicial) {
		this.ocupacioninicial = ocupacioninicial;
	}

	public MyTextboxDecimal getOcupacionfinal() {
		return ocupacionfinal;
	}

	public void setOcupacionfinal(MyTextboxDecimal ocupacionfinal) {
		this.ocupacionfinal = ocupacionfinal;
	}

}
