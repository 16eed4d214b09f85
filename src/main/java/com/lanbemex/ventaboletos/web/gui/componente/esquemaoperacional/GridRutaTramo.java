/*
 * Shows and edits an ordered route as a chain of segments (SecuenciaRutaTramoVO), one grid row per
 * segment from an origin stop to a destination stop, with the grid acting as its own row renderer.
 * Every structural change (set, add, insert, remove) rebuilds lsSecuenciaRutaTramoVO and calls
 * actualizaModel, which makes ZK call render once per segment. Render binds each row's inputs to
 * its VO through the shared dataBinder with save-only bindings, so typed values reach the VOs only
 * when saveAll runs; the binder is saved and then replaced before each rebuild, and again when the
 * list is read. llenarTramo fills a segment from the Tramo and TramoServicio services by stops,
 * via and service class, and whether it found them decides which cells can be edited.
 */
package com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.service.TramoServicioService;
import com.lanbemex.ventaboletos.utilerias.HoraSistema;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.SecuenciaRutaTramoVO;
import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.databind.DataBinder;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Column;
import org.zkoss.zul.Columns;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.RendererCtrl;
import org.zkoss.zul.Row;
import org.zkoss.zul.RowRenderer;
import org.zkoss.zul.Spinner;

/**
 * Esse Componente pode ser utilizado para criar uma nova rota ou para importar
 * de uma rota existente.
 *
 * <p>
 * Por default, o Grid abre um Menupopup para alterar as paradas e tramos.
 *
 */
@SuppressWarnings({ "rawtypes", "serial" })
public class GridRutaTramo extends Grid implements RowRenderer, RendererCtrl {

   private static final long serialVersionUID = 1L;
   // Options for every row's via combobox; render reads this list, so rows drawn before setLsVias
   // show the old options.
   private List<Via> lsVias = new ArrayList<Via>();
   // Segments in route order with secuencia numbered from 1; agregarSecuencia and removerParada
   // rebuild it so each destination is the next segment's origin, while agregarTodos stores
   // whatever it is given.
   private List<SecuenciaRutaTramoVO> lsSecuenciaRutaTramoVO = new ArrayList<SecuenciaRutaTramoVO>();
   // Part of the key for the TramoServicio lookup in llenarTramo; while null, only the plain Tramo
   // lookup runs and travel times are cleared.
   private ClaseServicio claseServicio;
   // Holds the bindings registered by the rows drawn since it was last replaced; it must be saved
   // before being replaced, or edits typed in those rows are lost.
   private DataBinder dataBinder;
   // When false, rendered rows get no context menu on their stop labels; it only affects rows
   // drawn after the change.
   private boolean mostraPopupGrid;
   private static Logger log = Logger.getLogger(GridRutaTramo.class);
   // Only stored and returned here; nothing in this class reads it.
   private boolean isPrimeiraVia;

   // Registers the grid as its own renderer and adds the fixed header once; the popup flag starts
   // enabled.
   public GridRutaTramo() {
      super();
      setRowRenderer(this);
      appendChild(generarColumns());
      this.dataBinder = new DataBinder();
      this.mostraPopupGrid = true;
   }

   public boolean isMostraPopupGrid() {
      return mostraPopupGrid;
   }

   public void setMostraPopupGrid(boolean mostraPopupGrid) {
      this.mostraPopupGrid = mostraPopupGrid;
   }

   public void setLsVias(List<Via> lsVias) {
      this.lsVias = lsVias;
   }

   public ClaseServicio getClaseServicio() {
      return claseServicio;
   }

   // Segments already in the list were filled using the old class, so they are dropped and the
   // grid redrawn empty; this happens even when the same class is set again.
   public void setClaseServicio(ClaseServicio claseServicio) {
      if (!lsSecuenciaRutaTramoVO.isEmpty()) {
         lsSecuenciaRutaTramoVO.clear();
         actualizaModel();
      }
      this.claseServicio = claseServicio;
   }

   // Builds a fresh model for each row so one row's via selection does not change another's.
   private ListModelList getListViaCombobox() {
      return new ListModelList(lsVias);
   }

   // Replaces the segments with the caller's as given: no lookups, renumbering or chain check are
   // done, and the binder is not saved first.
   public void agregarTodos(List<SecuenciaRutaTramoVO> lsSecuenciaRutaTramoVO) {
      this.lsSecuenciaRutaTramoVO.clear();
      this.lsSecuenciaRutaTramoVO.addAll(lsSecuenciaRutaTramoVO);
      actualizaModel();
   }

   // Saves edits typed into the current rows into their VOs before the list is rebuilt, then
   // starts a new binder for the rows about to be redrawn; a save failure is only logged and the
   // insertion goes on.
   public void agregarSecuencia(Parada origen, Parada destino, Via via) throws IllegalArgumentException, ParadaExisteException {

      try {
         dataBinder.saveAll();
         dataBinder = new DataBinder();
      } catch (Exception e) {
         log.error(e.getMessage(), e);
      }

      // Both stops are required; when either is null the IllegalArgumentException at the end is
      // thrown after the binder has already been saved and replaced.
      if ((origen != null) && (destino != null)) {
         // The destination must be a new stop, while the origin may already be on the route as the
         // anchor; adding B→C to A→B→C fails because C is already there.
         if (existe(destino)) {
            MessageFormat mf = new MessageFormat(Labels.getLabel("gridRutaSecuencia.paradaExisteException.msg"));
            Object o[] = { destino.getDescparada() };
            throw new ParadaExisteException(mf.format(o));
         }

         /*Para o primeiro tramo da rota*/
         if (lsSecuenciaRutaTramoVO.isEmpty()) {
            // The first segment always gets sequence 1 and is filled from the services right away.
            SecuenciaRutaTramoVO s = new SecuenciaRutaTramoVO(origen, destino, 1, via);
            llenarTramo(s);
            lsSecuenciaRutaTramoVO.add(s);
         } else {
            /*Se a parada de origem for igual a ultima parada do tramo, apenas acrece no fim da lista*/
            if ((getUltimaParada() != null) && getUltimaParada().equals(origen)) {
               // Appending after the last stop: with 3 segments the new one gets sequence 4 and is
               // filled from the services.
               Integer secuencia = lsSecuenciaRutaTramoVO.size() + 1;
               SecuenciaRutaTramoVO secuenciaRutaVO = new SecuenciaRutaTramoVO(origen, destino, secuencia, via);

               llenarTramo(secuenciaRutaVO);

               lsSecuenciaRutaTramoVO.add(secuenciaRutaVO);
            } else {
               /* Localiza o indice onde a nova parada ser√° inserida.
                * A Lista de "lsParadas" recebera a nova parada para melhor controle*/
               List<Parada> lsParadas = new ArrayList<Parada>();
               // Flattens the chain into its distinct stops in route order: A→B, B→C gives
               // [A,B,C].
               for (SecuenciaRutaTramoVO s : lsSecuenciaRutaTramoVO) {
                  if (!lsParadas.contains(s.getOrigen())) {
                     lsParadas.add(s.getOrigen());
                  }

                  if (!lsParadas.contains(s.getDestino())) {
                     lsParadas.add(s.getDestino());
                  }
               }

               // With the origin on the route, the new destination goes right after it: adding B→X
               // to [A,B,C] gives [A,B,X,C].
               int indexOf = lsParadas.indexOf(origen);
               if (indexOf != -1) {
                  lsParadas.add(indexOf + 1, destino);
               } else {
                  indexOf = lsParadas.indexOf(destino);
                  if (indexOf != -1) {
                     lsParadas.add(indexOf, origen);
                  }
               }

               List<SecuenciaRutaTramoVO> lsSecuenciaRutaTramoNuevoVO = new ArrayList<SecuenciaRutaTramoVO>();

               // Rebuilds segments from each pair of neighbouring stops: for [A,B,X,C], A→B is
               // reused with its km, time and via, while B→X and X→C are new with no via and are
               // not filled from the services, and the old B→C is dropped.
               for (int i = 1; i < lsParadas.size(); i++) {
                  Parada origenTramo = lsParadas.get(i - 1);
                  Parada destinoTramo = lsParadas.get(i);

                  SecuenciaRutaTramoVO s = buscarSecuencia(origenTramo, destinoTramo);

                  if (s == null) {
                     s = new SecuenciaRutaTramoVO(origenTramo, destinoTramo, i, null);
                  }

                  // Renumbers every segment 1..n, including reused ones, so the sequence always
                  // follows list position.
                  s.setSecuencia(i);
                  lsSecuenciaRutaTramoNuevoVO.add(s);
               }

               lsSecuenciaRutaTramoVO.clear();
               lsSecuenciaRutaTramoVO.addAll(lsSecuenciaRutaTramoNuevoVO);
            }
         }

         // Redraws all rows from the new list.
         actualizaModel();
      } else {
         throw new IllegalArgumentException(Labels.getLabel("gridRutaSecuencia.agregarSecuencia.exception.origenDestinoObligatorio"));
      }
   }

   // Returns the first segment going exactly from origenTramo to destinoTramo, in that direction,
   // or null; it compares stops with equals.
   private SecuenciaRutaTramoVO buscarSecuencia(Parada origenTramo, Parada destinoTramo) {
      boolean fueEncontrado = false;
      SecuenciaRutaTramoVO s = null;
      for (int j = 0; (j < lsSecuenciaRutaTramoVO.size()) && !fueEncontrado; j++) {
         if (lsSecuenciaRutaTramoVO.get(j).getOrigen().equals(origenTramo) && lsSecuenciaRutaTramoVO.get(j).getDestino().equals(destinoTramo)) {
            s = lsSecuenciaRutaTramoVO.get(j);
            fueEncontrado = true;
         }
      }

      return s;
   }

   // True when the stop is the origin or the destination of any segment; false on an empty route.
   public boolean existe(Parada parada) {
      boolean fueEncontrado = false;
      for (int j = 0; (j < lsSecuenciaRutaTramoVO.size()) && !fueEncontrado; j++) {
         if (lsSecuenciaRutaTramoVO.get(j).getOrigen().equals(parada) || lsSecuenciaRutaTramoVO.get(j).getDestino().equals(parada)) {
            fueEncontrado = true;
         }
      }

      return fueEncontrado;
   }

   // Nine columns whose order must match the order in which render appends cells: sequence,
   // origin, destination, via, three km fields, travel time and segment ID.
   private Columns generarColumns() {
      Columns columns = new Columns();

      Column columnSecuencia = new Column("#");
      columnSecuencia.setWidth("8%");
      columns.appendChild(columnSecuencia);

      Column columnOrigen = new Column(Labels.getLabel("gridRutaSecuencia.columnOrigen.label"));
      columnOrigen.setWidth("20%");
      columns.appendChild(columnOrigen);

      Column columnDestino = new Column(Labels.getLabel("gridRutaSecuencia.columnDestino.label"));
      columnDestino.setWidth("20%");
      columns.appendChild(columnDestino);

      Column columnVia = new Column(Labels.getLabel("gridRutaSecuencia.columnVia.label"));
      columnVia.setWidth("15%");
      columns.appendChild(columnVia);

      Column kmsReal = new Column(Labels.getLabel("gridRutaSecuencia.columnKmsReal.label"));
      kmsReal.setWidth("12%");
      columns.appendChild(kmsReal);

      Column kmsSaidaOrigen = new Column(Labels.getLabel("gridRutaSecuencia.columnKmsSaidaOrigen.label"));
      kmsSaidaOrigen.setWidth("13%");
      columns.appendChild(kmsSaidaOrigen);

      Column kmsEntradaDestino = new Column(Labels.getLabel("gridRutaSecuencia.columnKmsEntradaDestino.label"));
      kmsEntradaDestino.setWidth("14%");
      columns.appendChild(kmsEntradaDestino);

      Column tiempoRecorrido = new Column(Labels.getLabel("gridRutaSecuencia.columnTiempoRecorrido.label"));
      tiempoRecorrido.setWidth("14%");
      columns.appendChild(tiempoRecorrido);

      Column columnIDTramo = new Column(Labels.getLabel("gridRutaSecuencia.columnIDTramo.label"));
      columnIDTramo.setWidth("6%");
      columns.appendChild(columnIDTramo);

      return columns;
   }

   // Called by ZK for each element of the model set in actualizaModel. Each cell gets its first
   // value straight from the VO, and the bindings added here are save-only, so the VO is only
   // written when saveAll runs.
   public void render(final Row row, Object obj) throws Exception {

      final SecuenciaRutaTramoVO secuenciaRutaTramoVO = (SecuenciaRutaTramoVO) obj;

      /* Vincula o objeto VO ao Row.*/
      dataBinder.bindBean(row.getUuid(), secuenciaRutaTramoVO);

      // Read-only, because sequences are set by the list rebuilds and not typed in.
      Intbox ibxSumSecuencia = new Intbox(secuenciaRutaTramoVO.getSecuencia());
      ibxSumSecuencia.setWidth("70%");
      ibxSumSecuencia.setReadonly(true);
      row.appendChild(ibxSumSecuencia);

      String strOrigem = secuenciaRutaTramoVO.getOrigen().getCveparada() + " - " + secuenciaRutaTramoVO.getOrigen().getDescparada();
      Label lblOrigen = new Label(strOrigem);
      lblOrigen.setWidth("80%");

      // Origin menu: insert a stop after this one, or remove this stop from the route.
      Menupopup mnuOrigen = new Menupopup();

      /*Adicionar parada/inserir depois*/
      Menuitem mniAgregarDespues = new Menuitem(Labels.getLabel("gridRutaSecuencia.msg.agregarDespues"));
      // Opens the nuevaParada window as a modal, passing this grid and the row's origin under the
      // keys gridRutaSecuencia and origen.
      mniAgregarDespues.addEventListener("onClick", new EventListener() {
         public void onEvent(Event arg0) throws Exception {
            Map<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("gridRutaSecuencia", GridRutaTramo.this);
            params.put("origen", secuenciaRutaTramoVO.getOrigen());

            PantallaUtileria.openWindow("/gui/esquema_operacional/generacion_tramo_ruta/nuevaParada.zul", Labels.getLabel("nuevaParadaController.window.title"), params, PantallaUtileria.MODAL,
               GridRutaTramo.this.getDesktop());

         }
      });
      mnuOrigen.appendChild(mniAgregarDespues);

      Menuitem mniEliminarPasoOrigen = new Menuitem(Labels.getLabel("gridRutaSecuencia.msg.eliminarPaso"));
      mniEliminarPasoOrigen.addEventListener("onClick", new EventListener() {
         public void onEvent(Event arg0) throws Exception {
            // Removes the origin stop and merges the segments around it.
            removerParada(secuenciaRutaTramoVO.getOrigen());
         }
      });

      mnuOrigen.appendChild(mniEliminarPasoOrigen);

      // The popup is attached to the page rather than the row; it is created and attached even
      // when the menu flag is off.
      mnuOrigen.setPage(getPage());

      // Only when the flag is on does right-clicking the label open the menu.
      if (mostraPopupGrid)
         lblOrigen.setContext(mnuOrigen);

      row.appendChild(lblOrigen);

      String strDestino = secuenciaRutaTramoVO.getDestino().getCveparada() + " - " + secuenciaRutaTramoVO.getDestino().getDescparada();
      Label lblDestino = new Label(strDestino);
      lblDestino.setWidth("80%");
      // The destination menu only offers removal; inserting a stop is offered from origin cells.
      Menupopup mnuDestino = new Menupopup();

      Menuitem mniEliminarPasoDestino = new Menuitem(Labels.getLabel("gridRutaSecuencia.msg.eliminarPaso"));
      mniEliminarPasoDestino.addEventListener("onClick", new EventListener() {

         public void onEvent(Event arg0) throws Exception {
            removerParada(secuenciaRutaTramoVO.getDestino());
         }
      });

      mnuDestino.appendChild(mniEliminarPasoDestino);

      mnuDestino.setPage(getPage());

      if (mostraPopupGrid)
         lblDestino.setContext(mnuDestino);

      row.appendChild(lblDestino);

      // A null km is shown as zero; the km boxes are captured by the via listener below so it can
      // update them.
      final MyCustomTextboxDecimal dKmsReal =
         new MyCustomTextboxDecimal(secuenciaRutaTramoVO.getKmReal() == null ? BigDecimal.ZERO : secuenciaRutaTramoVO.getKmReal());
      dKmsReal.setWidth("90%");

      final MyCustomTextboxDecimal dKmsSaidaOrigen =
         new MyCustomTextboxDecimal(secuenciaRutaTramoVO.getKmSaidaOrigen() == null ? BigDecimal.ZERO : secuenciaRutaTramoVO.getKmSaidaOrigen());
      dKmsSaidaOrigen.setWidth("90%");

      final MyCustomTextboxDecimal dKmsEntradaDestino =
         new MyCustomTextboxDecimal(secuenciaRutaTramoVO.getKmEntradaDestino() == null ? BigDecimal.ZERO : secuenciaRutaTramoVO.getKmEntradaDestino());
      dKmsEntradaDestino.setWidth("90%");

      // Declared before the via listener because the listener sets and locks them.
      final Spinner spHora = new Spinner();
      final Spinner spMinuto = new Spinner();

      final Label lblID = new Label("");
      final Combobox cboVia = new Combobox();
      // Gives each row's combobox its own id, taken from its uuid.
      cboVia.setId(cboVia.getUuid());
      cboVia.setReadonly(true);
      ListModelList listModelList = getListViaCombobox();
      // Preselects the row's current via in this row's own model.
      if (secuenciaRutaTramoVO.getVia() != null)
         listModelList.addSelection(secuenciaRutaTramoVO.getVia());

      cboVia.setModel(listModelList);
      // A via must be chosen; the combobox is read-only, so it can only be picked from the list.
      cboVia.setConstraint("no empty");
      // Picking a via sets it on the VO and refills the segment from the services, then shows what
      // was found and locks the fields that came from a stored record.
      cboVia.addEventListener("onChange", new EventListener() {
         public void onEvent(Event evt) throws Exception {
            if (cboVia.getSelectedItem() != null) {
               // llenarTramo resets km to zero and time to null when nothing is found, so the old
               // values are kept here to be restored: a typed 120 km survives picking a via with
               // no Tramo, though only kmReal among the km fields is put back.
               BigDecimal kmRealAntigo = secuenciaRutaTramoVO.getKmReal();
               HoraSistema tiempoRecorridoAntigo = secuenciaRutaTramoVO.getTiempoRecorrido();

               secuenciaRutaTramoVO.setVia((Via) cboVia.getSelectedItem().getValue());
               llenarTramo(secuenciaRutaTramoVO);

               // A found Tramo locks the three km fields; a found TramoServicio locks the travel
               // time; a null ID means the user may type the value.
               boolean tramoEditable = secuenciaRutaTramoVO.getTramoId() == null;
               boolean tramoServicioEditable = secuenciaRutaTramoVO.getTramoServicioId() == null;

               if (!tramoEditable) {
                  // Shows the km values taken from the stored Tramo.
                  dKmsReal.setValueBigDecimal(secuenciaRutaTramoVO.getKmReal());
                  dKmsSaidaOrigen.setValueBigDecimal(secuenciaRutaTramoVO.getKmSaidaOrigen());
                  dKmsEntradaDestino.setValueBigDecimal(secuenciaRutaTramoVO.getKmEntradaDestino());
               } else
                  secuenciaRutaTramoVO.setKmReal(kmRealAntigo);

               /* Atualiza o ID do tramo*/
               lblID.setValue(secuenciaRutaTramoVO.getTramoId() != null ? secuenciaRutaTramoVO.getTramoId().toString() : "");

               if (!tramoServicioEditable) {
                  // Shows the travel time taken from the stored TramoServicio.
                  spHora.setValue(secuenciaRutaTramoVO.getTiempoRecorrido().getHora());
                  spMinuto.setValue(secuenciaRutaTramoVO.getTiempoRecorrido().getMinuto());
               } else {
                  // No TramoServicio for this via: the time the row had before is kept.
                  secuenciaRutaTramoVO.setTiempoRecorrido(tiempoRecorridoAntigo);
               }

               // Lock or unlock the km boxes to match the lookup result.
               dKmsReal.setReadonly(!tramoEditable);
               dKmsSaidaOrigen.setReadonly(!tramoEditable);
               dKmsEntradaDestino.setReadonly(!tramoEditable);

               // The spinners are disabled, read-only and lose their buttons when the time comes
               // from a stored record.
               spHora.setDisabled(!tramoServicioEditable);
               spHora.setButtonVisible(tramoServicioEditable);
               spHora.setReadonly(!tramoServicioEditable);

               spMinuto.setDisabled(!tramoServicioEditable);
               spMinuto.setButtonVisible(tramoServicioEditable);
               spMinuto.setReadonly(!tramoServicioEditable);
            }
         }
      });

      row.appendChild(cboVia);

      // Same editability rule as the via listener, applied when the row is first drawn.
      boolean esTramoEditable = secuenciaRutaTramoVO.getTramoId() == null;
      boolean esTramoServicioEditable = secuenciaRutaTramoVO.getTramoServicioId() == null;

      /* KmReal */
      dKmsReal.setReadonly(!esTramoEditable);
      // Save-only binding to the VO under the row's uuid; the converter turns the text into a
      // decimal when saveAll copies it.
      dataBinder.addBinding(dKmsReal, "value", row.getUuid() + ".kmReal", null, null, "save", "com.lanbemex.ventaboletos.web.utilerias.StringDecimalToDecimalConverter", null, null, null);

      /* KmSaidaOrigem */
      dKmsSaidaOrigen.setReadonly(!esTramoEditable);
      dataBinder.addBinding(dKmsSaidaOrigen, "value", row.getUuid() + ".kmSaidaOrigen", null, null, "save", "com.lanbemex.ventaboletos.web.utilerias.StringDecimalToDecimalConverter", null, null, null);

      /* KmEntradaDestino */
      dKmsEntradaDestino.setReadonly(!esTramoEditable);
      dataBinder.addBinding(dKmsEntradaDestino, "value", row.getUuid() + ".kmEntradaDestino", null, null, "save", "com.lanbemex.ventaboletos.web.utilerias.StringDecimalToDecimalConverter", null, null,
         null);

      row.appendChild(dKmsReal);
      row.appendChild(dKmsSaidaOrigen);
      row.appendChild(dKmsEntradaDestino);

      Hbox hbox = new Hbox();

      spHora.setWidth("40px");
      // Hours accept 0 to 99 and minutes 0 to 59; both are required and cannot be negative.
      spHora.setConstraint("max 99,no negative,no empty");
      spHora.setReadonly(!esTramoServicioEditable);
      spHora.setButtonVisible(esTramoServicioEditable);
      hbox.appendChild(spHora);

      Label lbl = new Label(":");
      hbox.appendChild(lbl);

      spMinuto.setWidth("40px");
      spMinuto.setConstraint("max 59,no negative,no empty");
      spMinuto.setReadonly(!esTramoServicioEditable);
      spMinuto.setButtonVisible(esTramoServicioEditable);
      hbox.appendChild(spMinuto);

      // With no travel time on the VO both spinners start empty.
      if (secuenciaRutaTramoVO.getTiempoRecorrido() != null) {
         HoraSistema hora = secuenciaRutaTramoVO.getTiempoRecorrido();
         spHora.setValue(hora.getHora());
         spMinuto.setValue(hora.getMinuto());
      }

      // Hour and minute are saved into the VO's HoraSistema through nested property paths.
      dataBinder.addBinding(spHora, "value", row.getUuid() + ".tiempoRecorrido.hora", null, null, "save", null, null, null, null);
      dataBinder.addBinding(spMinuto, "value", row.getUuid() + ".tiempoRecorrido.minuto", null, null, "save", null, null, null, null);

      row.appendChild(hbox);

      // Shows the stored segment ID, or empty for a segment not yet stored.
      if (secuenciaRutaTramoVO.getTramoId() != null)
         lblID.setValue(secuenciaRutaTramoVO.getTramoId().toString());
      else
         lblID.setValue("");

      row.appendChild(lblID);
   }

   // Removes one stop and merges its two neighbouring segments into one. For A→B (10 km), B→C (20
   // km), C→D, removing B gives stops [A,C,D]: A→C is new with 30 km, the summed time and no via,
   // and C→D is reused as sequence 2. Removing an end stop such as A leaves every pair existing,
   // so the totals are not used; removing a stop from a one-segment route leaves the route empty.
   private void removerParada(Parada parada) {
      // Saves typed values first so the removed segments' current km and time go into the totals.
      dataBinder.saveAll();
      dataBinder = new DataBinder();

      List<Parada> lsParadas = new ArrayList<Parada>();
      BigDecimal totalKmRealRemovido = BigDecimal.ZERO;
      HoraSistema totalTiempoRecorridoRemovido = new HoraSistema();

      for (SecuenciaRutaTramoVO s : lsSecuenciaRutaTramoVO) {
         if (!s.getOrigen().equals(parada)) {
            if (!lsParadas.contains(s.getOrigen())) {
               lsParadas.add(s.getOrigen());
            }
         } else {
            // Every segment that touches the stop adds its km and time; a middle stop touches two
            // segments, an end stop one.
            totalKmRealRemovido = totalKmRealRemovido.add(s.getKmReal());
            totalTiempoRecorridoRemovido = totalTiempoRecorridoRemovido.sumar(s.getTiempoRecorrido());
         }

         if (!s.getDestino().equals(parada)) {
            if (!lsParadas.contains(s.getDestino())) {
               lsParadas.add(s.getDestino());
            }
         } else {
            totalKmRealRemovido = totalKmRealRemovido.add(s.getKmReal());
            totalTiempoRecorridoRemovido = totalTiempoRecorridoRemovido.sumar(s.getTiempoRecorrido());
         }
      }

      List<SecuenciaRutaTramoVO> lsSecuenciaRutaTramoNuevoVO = new ArrayList<SecuenciaRutaTramoVO>();

      // Rebuilds the chain from neighbouring stops, reusing existing segment objects and
      // renumbering from 1.
      for (int i = 1; i < lsParadas.size(); i++) {
         Parada origenTramo = lsParadas.get(i - 1);
         Parada destinoTramo = lsParadas.get(i);

         SecuenciaRutaTramoVO s = buscarSecuencia(origenTramo, destinoTramo);

         // Only the new pair that bridges the gap can be missing, and it inherits the removed
         // segments' totals.
         if (s == null) {
            s = new SecuenciaRutaTramoVO(origenTramo, destinoTramo, i, null);
            s.setKmReal(totalKmRealRemovido);
            s.setTiempoRecorrido(totalTiempoRecorridoRemovido);
         }

         s.setSecuencia(i);
         lsSecuenciaRutaTramoNuevoVO.add(s);
      }

      lsSecuenciaRutaTramoVO.clear();
      lsSecuenciaRutaTramoVO.addAll(lsSecuenciaRutaTramoNuevoVO);
      actualizaModel();
   }

   @SuppressWarnings("unchecked")
   private void actualizaModel() {
      setModel(new ListModelList(lsSecuenciaRutaTramoVO, false));
   }

   public boolean isEmpty() {
      return lsSecuenciaRutaTramoVO.isEmpty();
   }

   // Origin of the first segment, or null on an empty route.
   public Parada getPrimeraParada() {
      if (lsSecuenciaRutaTramoVO.isEmpty()) {
         return null;
      }

      return lsSecuenciaRutaTramoVO.get(0).getOrigen();
   }

   // Destination of the last segment, or null on an empty route; agregarSecuencia compares it with
   // the new origin to decide whether to append.
   public Parada getUltimaParada() {
      if (lsSecuenciaRutaTramoVO.isEmpty()) {
         return null;
      }

      return lsSecuenciaRutaTramoVO.get(lsSecuenciaRutaTramoVO.size() - 1).getDestino();
   }

   /**
    * Traz as informacoes do tramo conforme a parada, via e classeServicio
    */
   private void llenarTramo(SecuenciaRutaTramoVO secuenciaRutaTramoVO) {
      // The services are looked up from the Spring context on every call.
      TramoServicioService tramoServicioService = (TramoServicioService) SpringUtil.getBean("tramoServicioService");

      Parada destino = secuenciaRutaTramoVO.getDestino();
      Parada origen = secuenciaRutaTramoVO.getOrigen();
      Via via = secuenciaRutaTramoVO.getVia();
      TramoServicio tramoServicio = null;

      // The TramoServicio lookup needs both stops, the via and a service class; with any of them
      // null it is skipped.
      if ((destino != null) && (origen != null) && (via != null) && (claseServicio != null)) {
         tramoServicio = tramoServicioService.buscar(origen, destino, via, claseServicio);
      }

      Tramo tramo = null;

      // The Tramo of a found TramoServicio is used; only when none is found is a Tramo searched by
      // stops and via alone.
      if (tramoServicio != null) {
         tramo = tramoServicio.getTramo();
      } else {
         TramoService tramoService = (TramoService) SpringUtil.getBean("tramoService");

         if ((destino != null) && (origen != null) && (via != null)) {
            tramo = tramoService.buscar(origen, destino, via);
         }
      }

      // Travel time and the TramoServicio ID come only from a TramoServicio; without one both
      // become null, which makes the time editable.
      if (tramoServicio != null) {
         HoraSistema hora = new HoraSistema(tramoServicio.getTiemporecorrido());
         secuenciaRutaTramoVO.setTiempoRecorrido(hora);
         secuenciaRutaTramoVO.setTramoServicioId(tramoServicio.getTramoservicioId());
      } else {
         secuenciaRutaTramoVO.setTiempoRecorrido(null);
         secuenciaRutaTramoVO.setTramoServicioId(null);
      }

      // Km values and the ID come from the Tramo; without one they become zero with a null ID,
      // which makes the km fields editable.
      if (tramo != null) {
         secuenciaRutaTramoVO.setKmReal(tramo.getKmRealSemKmEntradaSaida());
         secuenciaRutaTramoVO.setTramoId(tramo.getTramoId());
         secuenciaRutaTramoVO.setKmSaidaOrigen(tramo.getKmEntradaSaida());
         secuenciaRutaTramoVO.setKmEntradaDestino(tramo.getKmEntradaSaidaDestino());
      } else {
         secuenciaRutaTramoVO.setKmReal(BigDecimal.ZERO);
         secuenciaRutaTramoVO.setTramoId(null);
         secuenciaRutaTramoVO.setKmSaidaOrigen(BigDecimal.ZERO);
         secuenciaRutaTramoVO.setKmEntradaDestino(BigDecimal.ZERO);
      }
   }

   // Renderer hook: any error raised while rendering is rethrown unchanged; doTry and doFinally do
   // nothing.
   public void doCatch(Throwable arg0) throws Throwable {
      throw arg0;
   }

   public void doFinally() {
   }

   public void doTry() {
   }

   public void debugList() {
      // Saves typed values first so the logged segments show what is on screen.
      dataBinder.saveAll();
      for (SecuenciaRutaTramoVO s : lsSecuenciaRutaTramoVO) {
         log.debug(s);
      }
   }

   public List<SecuenciaRutaTramoVO> getLsSecuenciaRutaTramoVO() {
      // Saves pending edits into the VOs first, then returns the grid's own list rather than a
      // copy, so changes made through it are not redrawn until actualizaModel runs.
      dataBinder.saveAll();
      return lsSecuenciaRutaTramoVO;
   }

   public boolean isPrimeiraVia() {
      return isPrimeiraVia;
   }

   public void setPrimeiraVia(boolean isPrimeiraVia) {
      this.isPrimeiraVia = isPrimeiraVia;
   }
}
