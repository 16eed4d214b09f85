/*
 * Backs a ZK dialog that edits the day and occupancy bands of a Pricing. doAfterCompose takes the
 * records, the parent listbox and the pricing passed as execution arguments, sorts the records by
 * minimum days descending and shows one row per distinct minimum-days value. btnlancar appends
 * rows built from the input boxes to the working list lsPricingOcupaAntecipa, and the rdOcupacao
 * radio decides whether the two boxes fill occupancy or seat-count fields.
 * btnAdicionarOcupaAntecipa recomputes maximum days, deletes stored records taken from the
 * argument list, then inserts or updates every working row plus copies under earlier day groups,
 * refills the parent listbox and closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.PricingOcupaAntecipaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintPorcentagem;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingOcupaAntecipa;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Radio;

@Controller("editarPricingOcupaAntecipaAutomaticoController")
@Scope("prototype")
public class EditarPricingOcupaAntecipaAutomaticoController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	/**
	 * Upper day bound given to the first day group by calculaCantDiasMax; btnlancar separately
	 * rejects minimum days above 365.
	 */
	private final int CANTDIASMAXDEFAULT = 365;

	@Autowired
	private PricingOcupaAntecipaService pricingOcupaAntecipaService;

	/**
	 * Only read and written through its getter and setter in this class.
	 */
	private PricingOcupaAntecipa pricingOcupaAntecipa;

	/**
	 * Dialog listbox that displays lsPricingOcupaAntecipa.
	 */
	private MyListbox pricingOcupaAntecipaList;

	/**
	 * Listbox of the calling window, received as an argument and refilled with the saved rows.
	 */
	private MyListbox parentPricingOcupaAntecipaList;

	/**
	 * With ocupacionfinal, holds occupancy bounds when rdOcupacao is checked, otherwise minimum
	 * and maximum seat counts.
	 */
	private Intbox ocupacioninicial;

	private Intbox ocupacionfinal;

	private Intbox cantdiasmin;

	private MyTextboxDecimal porcentaje;

	/**
	 * Working rows: one per distinct cantdiasmin on load, grown by btnlancar, written by
	 * btnAdicionarOcupaAntecipa.
	 */
	private List<PricingOcupaAntecipa> lsPricingOcupaAntecipa;

	private Radio rdOcupacao;

	private Boolean hasNoElements;

	/**
	 * Records passed in by the caller; apagarRegistros deletes from this list, not from the
	 * working one.
	 */
	private List<PricingOcupaAntecipa> argList;

	private Pricing pricing;

	private ConstraintPorcentagem ct;

	private static Logger log = Logger
	.getLogger(EditarPricingOcupaAntecipaController.class);

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// A missing clasePricingOcupaAntecipaList argument makes the sort below throw, which lands
		// in its catch.
		argList = (List<PricingOcupaAntecipa>) Executions.getCurrent().getArg()
		.get("clasePricingOcupaAntecipaList");
		parentPricingOcupaAntecipaList = (MyListbox) Executions.getCurrent()
		.getArg().get("pricingOcupaAntecipaList");

		pricing = (Pricing) Executions.getCurrent().getArg().get("pricing");

		pricingOcupaAntecipaList
		.setItemRenderer(new RenderPricingOcupaAntecipa());

		lsPricingOcupaAntecipa = new ArrayList<PricingOcupaAntecipa>();

		try {
			// Sorts by cantdiasmin descending, then by cantasientosmin ascending. If this throws,
			// the user sees a format message and the list stays empty. argList is emptied too, so
			// the save handler deletes no stored records.
			Collections.sort(argList, new PricingOcupaAntecipaComparator());
		} catch (Exception e) {
			argList = new ArrayList<PricingOcupaAntecipa>();
			Messagebox
			.show(
					Labels
					.getLabel("editarPricingOcupaAntecipaAutomaticoController.MSG.FormatoDados"),
					Labels
					.getLabel("editarPricingController.windowOcupacion.title"),
					Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return;
		}

		// Starts below any valid day count, so the first non-null entry is kept; later entries are
		// kept only when their cantdiasmin differs from the last kept one. After the sort this
		// keeps the first entry of each day group, e.g. days 30,30,10,10 keep entries 0 and 2.
		int diaMin = -1;
		for (PricingOcupaAntecipa p : argList) {

			if (p.getCantdiasmin() == null || diaMin == p.getCantdiasmin()) {
				continue;
			}

			lsPricingOcupaAntecipa.add(p);

			diaMin = p.getCantdiasmin();
		}

		// Runs only when argList holds a whole multiple of the kept rows; kept row j then takes
		// the occupancy and seat bounds of argList entry j. With days 30,30,10,10, kept row 1
		// (argList entry 2) takes the bounds of entry 1. Kept rows are the same objects as argList
		// entries, so these writes also change argList.
		if (lsPricingOcupaAntecipa.size() > 0
				&& argList.size() % lsPricingOcupaAntecipa.size() == 0) {
			for (int j = 0; j < lsPricingOcupaAntecipa.size(); j++) {
				lsPricingOcupaAntecipa.get(j).setOcupacionfinal(
						argList.get(j).getOcupacionfinal());
				lsPricingOcupaAntecipa.get(j).setOcupacioninicial(
						argList.get(j).getOcupacioninicial());
				lsPricingOcupaAntecipa.get(j).setCantasientosmax(
						argList.get(j).getCantasientosmax());
				lsPricingOcupaAntecipa.get(j).setCantasientosmin(
						argList.get(j).getCantasientosmin());
			}
			pricingOcupaAntecipaList.setData(lsPricingOcupaAntecipa);
		} else if (lsPricingOcupaAntecipa.size() > 0) {
			Messagebox
			.show(
					Labels
					.getLabel("editarPricingOcupaAntecipaAutomaticoController.MSG.FormatoDados"),
					Labels
					.getLabel("editarPricingController.windowOcupacion.title"),
					Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return;
		}
	}

	private void apagarRegistros() throws BusinessException{
		for(PricingOcupaAntecipa poa : argList){

			// Only records with a positive start occupancy or a positive minimum seat count are
			// deleted; records with both null or zero stay stored.
			if((poa.getOcupacioninicial()!= null && poa.getOcupacioninicial().doubleValue() > 0)|| (poa.getCantasientosmin()!=null && poa.getCantasientosmin() > 0)){
				pricingOcupaAntecipaService.borrar(poa);
			}
		}
	}

	public void onClick$btnAdicionarOcupaAntecipa(final Event ev)
	throws Exception {

		List<PricingOcupaAntecipa> parentList = new ArrayList<PricingOcupaAntecipa>();
		Collections.sort(lsPricingOcupaAntecipa, new PricingOcupaAntecipaComparator());
		// After the descending sort this is the largest minimum-days value, or 0 for an empty list
		// or a null first value; maximum days are recomputed only when it is positive.
		Integer cantDiasMin = (!lsPricingOcupaAntecipa.isEmpty()
				&& lsPricingOcupaAntecipa.get(0).getCantdiasmin() != null) ? lsPricingOcupaAntecipa
						.get(0).getCantdiasmin()
						: 0;
		if (cantDiasMin > 0) {
			calculaCantDiasMax();
		}

		try {
			apagarRegistros();//apaga os registros da lista antes de gravar
			for (int i = 0; i < lsPricingOcupaAntecipa.size(); i++) {
				PricingOcupaAntecipa pricingOcupaAntecipa = lsPricingOcupaAntecipa
				.get(i);
				// A row whose minimum days differs from the previous row's, which is the first row
				// of each later day group, gets its lower bound reset to 0: the seat minimum when
				// rdOcupacao is checked, the start occupancy otherwise.
				if(!cantDiasMin.equals(pricingOcupaAntecipa.getCantdiasmin())){
					if(rdOcupacao.isChecked()){
						pricingOcupaAntecipa.setCantasientosmin(0);	
					}else{
						pricingOcupaAntecipa.setOcupacioninicial(BigDecimal.ZERO);
					}
				}
				if (pricingOcupaAntecipa.getOcupacioninicial() == null) {
					pricingOcupaAntecipa.setOcupacioninicial(BigDecimal.ZERO);
				}
				if (pricingOcupaAntecipa.getPricingocupaantecipaId() == null) {
					pricingOcupaAntecipaService
					.suscribir(pricingOcupaAntecipa);
				}else{
					pricingOcupaAntecipaService.actualizacion(pricingOcupaAntecipa);
				}

				parentList.add(pricingOcupaAntecipa);
				cantDiasMin = pricingOcupaAntecipa.getCantdiasmin();
				// When the next row starts a new day group, each following row is also inserted as
				// a new record carrying this row's day bounds. With days 30,10 the save writes row
				// 0, a copy of row 1 under day 30, then row 1. For the last row the inner loop
				// runs zero times.
				if (!validaPricingOcupa(i)) {
					for (int j = i+1; j < lsPricingOcupaAntecipa.size(); j++) {
						PricingOcupaAntecipa p = new PricingOcupaAntecipa();
						p.setPricingocupaantecipaId(lsPricingOcupaAntecipa.get(j).getPricingocupaantecipaId());
						p.setCantasientosmax(lsPricingOcupaAntecipa.get(j).getCantasientosmax());
						p.setCantasientosmin(lsPricingOcupaAntecipa.get(j).getCantasientosmin());
						p.setCantdiasmax(pricingOcupaAntecipa.getCantdiasmax());
						p.setCantdiasmin(pricingOcupaAntecipa.getCantdiasmin());
						p.setOcupacionfinal(lsPricingOcupaAntecipa.get(j).getOcupacionfinal());
						p.setOcupacioninicial(lsPricingOcupaAntecipa.get(j).getOcupacioninicial());
						p.setPorcentaje(lsPricingOcupaAntecipa.get(j).getPorcentaje());
						p.setPricing(pricing);		
						pricingOcupaAntecipaService.suscribir(p);
						parentList.add(p);
					}
				}
			}

			// The parent listbox is replaced only after every write succeeded; any exception keeps
			// the dialog open and shows the message.
			parentPricingOcupaAntecipaList.setData(parentList);
			closeWindow();

		} catch (Exception e) {
			log.error("", e);
			Messagebox.show(e.getLocalizedMessage(), Labels
					.getLabel("editarPricingController.windowOcupacion.title"),
					Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		}

	}

	/**
	 * True only when a next row exists and has the same cantdiasmin as row i; the last row returns
	 * false.
	 */
	private boolean validaPricingOcupa(int i) {
		return i + 1 < lsPricingOcupaAntecipa.size() ? lsPricingOcupaAntecipa
				.get(i).getCantdiasmin().equals(
						lsPricingOcupaAntecipa.get(i + 1).getCantdiasmin())
						: false;
	}

	private class PricingOcupaAntecipaComparator implements
	Comparator<PricingOcupaAntecipa> {

		@Override
		public int compare(PricingOcupaAntecipa pricing,
				PricingOcupaAntecipa outroPricing) {
			// Orders by cantdiasmin descending. A null cantdiasmin on either argument counts
			// as equal.
			Integer cantDiasMinComp = outroPricing.getCantdiasmin() != null
					&& pricing.getCantdiasmin() != null ? outroPricing
					.getCantdiasmin().compareTo(pricing.getCantdiasmin())
					: 0;
					// The tie-break orders by cantasientosmin ascending. A null on either
					// argument counts as equal.
					Integer ocupaMinComp = outroPricing.getCantasientosmin() != null
							&& pricing.getCantasientosmin() != null ? pricing
							.getCantasientosmin().compareTo(
									outroPricing.getCantasientosmin())
							: 0;

							if (cantDiasMinComp != 0) {
								return cantDiasMinComp;
							} else if (ocupaMinComp != 0) {
								// ocupaMinComp is non-zero only when both seat minimums are
								// non-null, so this comparison meets no null and gives the same
								// result.
								return pricing.getCantasientosmin().compareTo(
										outroPricing.getCantasientosmin());
							} else
								return ocupaMinComp;
		}

	}

	/**
	 * Sets cantdiasmax so each day group ends one day below the previous group's minimum, and the
	 * first group ends at CANTDIASMAXDEFAULT. Example with minimum days 30,30,10: maxima become
	 * 365,365,29. A null first minimum leaves every row unchanged.
	 */
	private void calculaCantDiasMax() {
		int cantDiasMinAnterior;
		int cantDiasMaxAnterior;

		if (lsPricingOcupaAntecipa.get(0).getCantdiasmin() == null) {
			cantDiasMinAnterior = 0;
		} else {
			cantDiasMinAnterior = lsPricingOcupaAntecipa.get(0).getCantdiasmin();
			cantDiasMaxAnterior = CANTDIASMAXDEFAULT;

			for (int i = 0; i < lsPricingOcupaAntecipa.size(); i++) {

				PricingOcupaAntecipa poa = lsPricingOcupaAntecipa.get(i);

				if (i == 0)
					poa.setCantdiasmax(CANTDIASMAXDEFAULT);
				else {
					// A row with the current group's minimum reuses that group's maximum; a new
					// minimum closes one day below the previous minimum and becomes the current
					// group.
					if (poa.getCantdiasmin() == cantDiasMinAnterior) {
						poa.setCantdiasmax(cantDiasMaxAnterior);
					} else {
						poa.setCantdiasmax(cantDiasMinAnterior - 1);
						cantDiasMinAnterior = poa.getCantdiasmin();
						cantDiasMaxAnterior = poa.getCantdiasmax();
					}
				}
			}
		}
	}

	public void onClick$btnlancar(Event ev) throws Exception {
		try {
			PricingOcupaAntecipa poa = new PricingOcupaAntecipa();
			poa.setPricing(pricing);
			poa.setCantdiasmin(cantdiasmin.getValue());
			// porcentaje is checked as text; an empty box warns and adds nothing.
			if (!porcentaje.getValue().isEmpty()) {
				poa.setPorcentaje(porcentaje.getValueDecimal());
				// Minimum days outside 0..365 warn and add nothing; a null minimum skips this
				// check and the row is added with no minimum days.
				if (cantdiasmin.getValue() != null
						&& (cantdiasmin.getValue() > 365 || cantdiasmin
								.getValue() < 0)) {
					MensagensUtils
					.showMessageExclamation(
							"editarPricingEspecificoOcupacionController.MSG.quantDiasOcup",
					"editarPricingController.windowOcupacion.title");
				} else {
					// A row is added only when final is at least initial, final is positive and
					// initial is not negative; e.g. 0 and 50 pass, 0 and 0 fail.
					if (ocupacionfinal.getValue() >= ocupacioninicial
							.getValue()
							&& (ocupacionfinal.getValue() > 0 && ocupacioninicial
									.getValue() >= 0)) {

						if (rdOcupacao.isChecked()) {
							poa
							.setOcupacioninicial(new BigDecimal(
									ocupacioninicial.getValue()));
							poa
							.setOcupacionfinal(new BigDecimal(
									ocupacionfinal.getValue()));
						} else {
							poa.setCantasientosmin(ocupacioninicial.getValue());
							poa.setCantasientosmax(ocupacionfinal.getValue());
						}

						lsPricingOcupaAntecipa.add(poa);
						pricingOcupaAntecipaList.setData(lsPricingOcupaAntecipa);

					} else if (ocupacionfinal.getValue() == 0) {
						MensagensUtils
						.showMessageExclamation(
								"editarPricingEspecificoOcupacionController.MSG.opucMaxAut",
						"editarPricingController.windowOcupacion.title");
						ocupacionfinal.focus();
					} else if (ocupacioninicial.getValue() == null
							|| ocupacionfinal.getValue() == null) {
						MensagensUtils
						.showMessageExclamation(
								"editarPricingEspecificoOcupacionController.MSG.ocupMinOpucMaxVazio",
						"editarPricingController.windowOcupacion.title");
						ocupacioninicial.focus();
					}
					// This check runs after the chain above, so initial 10 with final 0 shows both
					// the zero-maximum message and this one.
					if (ocupacionfinal.getValue() < ocupacioninicial.getValue()) {
						MensagensUtils
						.showMessageExclamation(
								"editarPricingEspecificoOcupacionController.MSG.ocupMinOpucMax",
						"editarPricingController.windowOcupacion.title");
						ocupacioninicial.focus();
					}
				}
			} else {
				MensagensUtils
				.showMessageExclamation(
						"editarPricingEspecificoOcupacionController.MSG.porcOcupaAutVazio",
				"editarPricingController.windowOcupacion.title");
				porcentaje.focus();
			}
		} catch (Exception ex) {
			// An empty Intbox gives null, whose unboxing in the comparisons above throws; the
			// exception ends here and is only logged, with no message to the user.
			log.error("ocupa\u00e7\u00e3oo m\u00ednimo ou m\u00e1xima = null",ex);
		}
	}

	public void onClick$btnRemoverOcupaAntecipa(final Event ev) {
		try {
			PricingOcupaAntecipa pOcupacion = (PricingOcupaAntecipa) pricingOcupaAntecipaList
			.getSelected();
			if (pOcupacion != null) {
				int resp = Messagebox
				.show(
						Labels
						.getLabel("editarPricingController.MSG.borrarPerguntaOcupacion"),
						Labels
						.getLabel("editarPricingController.windowOcupacion.title"),
						Messagebox.YES | Messagebox.NO,
						"z-msgbox z-msgbox-question");

				// On confirmation the row is marked inactive with the logged user and current
				// time, removed from the listbox, deleted through the service, and the dialog
				// closes.
				if (resp == Messagebox.YES) {
					// This works on the selected pOcupacion.
					pOcupacion.setUsuarioId(UsuarioLogado
							.getUsuarioLogado().getUsuarioId());
					pOcupacion.setFecmodif(Calendar.getInstance().getTime());
					pOcupacion.setActivo(Pricing.INATIVO);
					pricingOcupaAntecipaList.removeItem(pOcupacion);
					pricingOcupaAntecipaService
					.borrar(pOcupacion);
					closeWindow();
				}

			} else {
				Messagebox.show(Labels
						.getLabel("editarPricingController.MSG.selectItem"),
						Labels
						.getLabel("editarPricingController.windowOcupacion.title"),
						Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			}
		} catch (Exception ex) {
			// Failures, including those from the service, are only logged.
			log.error(ex);
		}
	}

	public PricingOcupaAntecipa getPricingOcupaAntecipa() {
		return pricingOcupaAntecipa;
	}

	/**
	 * The setter's name differs from the getter's.
	 */
	public void setPricingOcupacion(PricingOcupaAntecipa pricingOcupaAntecipa) {
		this.pricingOcupaAntecipa = pricingOcupaAntecipa;
	}

	/**
	 * Exposes the dialog listbox under the name pricingOcupacionList.
	 */
	public MyListbox getPricingOcupacionList() {
		return pricingOcupaAntecipaList;
	}

	public void setPricingOcupacionList(MyListbox pricingOcupaAntecipaList) {
		this.pricingOcupaAntecipaList = pricingOcupaAntecipaList;
	}

	/**
	 * ct and hasNoElements are reached only through these accessors in this class.
	 */
	public ConstraintPorcentagem getCt() {
		return ct;
	}

	public void setCt(ConstraintPorcentagem ct) {
		this.ct = ct;
	}

	public Boolean getHasNoElements() {
		return hasNoElements;
	}

	public void setHasNoElements(Boolean hasNoElements) {
		this.hasNoElements = hasNoElements;
	}
}
