package com.lanbemex.ventaboletos.bpe.thread;

import com.lanbemex.ventaboletos.bpe.bs.BPeBS;

import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BPeThread {
	
	private static final Logger log = LoggerFactory.getLogger(BPeThread.class);

	private BPeThread() {
	}

	private static BPeThread instance;

	public static BPeThread getInstance() {
		if (instance == null)
			instance = new BPeThread();

		return instance;
	}

	// IMPEDIR DUPLICIDADE NO PROCESSAMENTO DE BPE
	public static ThreadLocal<Boolean> threadBPe = new ThreadLocal<>();

	private static final AtomicBoolean emExecucao = new AtomicBoolean(false);

	public void verificarContingenciaBPe() {
		log.info("Validando a execucao do metodo verificarContingenciaBPe...");
		synchronized (this) {
			// The ThreadLocal stops a nested call on the same thread; the shared flag stops
			// concurrent calls from other threads.
			if (threadBPe.get() != null || !emExecucao.compareAndSet(false, true)) {
				log.info("Metodo verificarContingenciaBPe em execucao.");
				return;
			}
			threadBPe.set(true);
		}
		log.info("Executando o metodo verificarContingenciaBPe...");
		try {
			BPeBS bpeBS = new BPeBS();
			bpeBS.verificarContingenciaBPe();
		} catch (Throwable t) {
			log.error("Erro Metodo verificarContingenciaBPe", t);
		} finally {
			// Clearing in finally lets later calls run again even after a failure,
			// which is logged rather than rethrown.
			threadBPe.set(null);
			emExecucao.set(false);
		}
		log.info("Metodo verificarContingenciaBPe finalizado.");
	}
}
