package com.lordara.pkcs.pkcs11;

//--------------------------------------------------------------------------
/**
 * 상호배제(Mutual Exclusion)를 위한 lock 매커니즘을 정의한 클래스입니다.
 * lock은 재진입되지 않으며, 이미 잠겨 있으면 해제될 때까지 기다립니다.
 */
public class BinaryLock
{
	public boolean locked;
	public boolean closed;


	/**
	 * 생성자, 락이 처음 생성될 때는 항상 외부에서 사용할 수 있는 상태로 생성하기 위해,
	 * locked 인자를 false 값으로 초기화 합니다.
	 */
	public BinaryLock()
	{
		locked = false;
		closed = false;
	}

	/**
	 * lock을 획득합니다. 다른 곳에서 lock을 가지고 있으면
	 * release 해줄 때까지 기다립니다.
	 */
	public void acquire()
		throws PKCS11Exception
	{
		// An interrupt already pending is reported before the monitor is taken, and it clears the
		// thread's interrupt status.
		if (Thread.interrupted())
			throw new PKCS11Exception("Interrupted");

		synchronized (this)
		{
			try
			{
				// The loop re-checks after each wakeup, so a spurious or stolen notify never lets
				// two holders in at once.
				while (locked)
				{
					wait();
				}
				locked = true;
			}
			catch (InterruptedException e)
			{
				// An interrupted waiter passes its wakeup on to another waiter so that a release
				// signal is not lost.
				notify();
				throw new PKCS11Exception("Interrupted");
			}
		}
	}

	/**
	 * lock을 해제하고 기다리는 스레드 하나를 깨웁니다.
	 * 잠겨 있지 않은 상태에서 호출되면 예외를 던집니다.
	 */
	public synchronized void release()
		throws PKCS11Exception
	{
		// Releasing an unheld lock is an error, so acquire and release calls must be paired.
		if (!locked)
			throw new PKCS11Exception(417L);
			
		locked = false;
		notify();
	}
}
