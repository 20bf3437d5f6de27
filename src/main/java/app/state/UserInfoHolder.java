/*
 * Holds one static UserInfoSpeedAdvice, a value that pairs a non-null string id with an int speed
 * advice.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoHolder {

	public static UserInfoSpeedAdvice userInfoSpeedAdvice;

	static {
		new UserInfoHolder();
	}

	public static final class UserInfoSpeedAdvice {

		public final String id;
		public final int speedAdvice;

		/**
		 * A null id throws; the speed advice is not range-checked.
		 */
		public UserInfoSpeedAdvice(String id, int speedAdvice) {
			if (id == null) {
				Intrinsics.checkNotNullParameter(null, "id");
				throw null;
			}
			this.id = id;
			this.speedAdvice = speedAdvice;
		}

		@Override
		public boolean equals(Object obj) {
			if (this != obj) {
				if (obj instanceof UserInfoSpeedAdvice) {
					UserInfoSpeedAdvice other = (UserInfoSpeedAdvice)obj;
					if (Intrinsics.areEqual(this.id, other.id)) {
						if (this.speedAdvice == other.speedAdvice) {
							return true;
						}
					}
				}

				return false;
			} else {
				return true;
			}
		}

		@Override
		public int hashCode() {
			String value = this.id;
			return (value != null ? value.hashCode() : 0) * 31 + this.speedAdvice;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("UserInfoSpeedAdvice(id=");
			builder.append(this.id);
			builder.append(", speedAdvice=");
			builder.append(this.speedAdvice);
			builder.append(")");
			return builder.toString();
		}
	}
}
