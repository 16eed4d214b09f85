/*
 * One test saves a FormaPago and a TipoParada through their services, so their ids come from the
 * generators' SQL, and then finds each again by its description. The other test sends a statement
 * with numbered binds straight to the context's dataSource connection.
 */
package com.lanbemex.ventaboletos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;

import javax.sql.DataSource;

import org.junit.Test;

import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.TipoParadaService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

/**
 * The id generators' SQL with Oracle's positional binds (:1) runs on the H2 stand-in: a payment
 * form and a stop type are created through their services, as their screens save them.
 */
public class BancoBindOracleTest extends TelaSegurancaTeste {

	@Test
	public void criaFormaPagoETipoParadaComIdDoGerador() {
		FormaPagoService formaPagoService = context.getBean(FormaPagoService.class);
		FormaPago formaPago = new FormaPago();
		formaPago.setDescpago("PIX TESTE BIND");
		formaPago.setCvePago("PXB");
		formaPago.setIndoperacion(Short.valueOf("1"));
		formaPagoService.suscribir(formaPago);
		// A non-null id after suscribir shows the generator query ran and assigned it.
		assertNotNull(formaPago.getFormapagoId());
		// Finding the row by its description after limparSessao shows the save with the generated
		// id reached the table.
		limparSessao();
		assertEquals("PIX TESTE BIND", formaPagoService.buscarPorDescricao("PIX TESTE BIND").get(0).getDescpago());

		TipoParadaService tipoParadaService = context.getBean(TipoParadaService.class);
		TipoParada tipoParada = new TipoParada();
		tipoParada.setDesctipo("RODOVIARIA BIND");
		tipoParada.setActivo(true);
		tipoParada.setFecmodif(Calendar.getInstance().getTime());
		tipoParada.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tipoParadaService.suscribir(tipoParada);
		assertNotNull(tipoParada.getTipoparadaId());
		limparSessao();
		assertEquals("RODOVIARIA BIND", tipoParadaService.buscar("RODOVIARIA BIND").get(0).getDesctipo());
	}

	@Test
	public void bindNumeradoViraParametroForaDeLiteral() throws Exception {
		Connection connection = context.getBean("dataSource", DataSource.class).getConnection();
		try {
			// Only :2 lies outside a literal or a comment, so it becomes the single parameter:
			// ':1' stays text and -- :3 is a comment. That is why only index 1 is set.
			PreparedStatement ps = connection.prepareStatement("SELECT ':1', :2 + 1 FROM DUAL -- :3");
			ps.setInt(1, 41);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(":1", rs.getString(1));
			// 41 bound to :2, plus 1, gives 42.
			assertEquals(42, rs.getInt(2));
			rs.close();
			ps.close();
		} finally {
			connection.close();
		}
	}
}
